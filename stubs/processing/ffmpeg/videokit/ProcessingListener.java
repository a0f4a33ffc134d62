// Stand-in for the ffmpeg videokit's ProcessingListener (processing.ffmpeg.videokit): hears one command's run.
package processing.ffmpeg.videokit;

public interface ProcessingListener {

    void onFFmpegStart();

    void call(String logLine);

    void onSuccess(String outputPath);

    void onFailure(int returnCode);
}
