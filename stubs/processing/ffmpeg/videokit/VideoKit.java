// Stand-in for the ffmpeg videokit's VideoKit (processing.ffmpeg.videokit): makes command builders; Debian's ffmpeg runs them.
package processing.ffmpeg.videokit;

public class VideoKit {

    /**
     * Ignored here, unlike the library.
     */
    public void setLogLevel(LogLevel logLevel) {
    }

    public CommandBuilder createCommand() {
        return new CommandBuilder();
    }
}
