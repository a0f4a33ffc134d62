// Stand-in for the ffmpeg videokit's LogLevel (processing.ffmpeg.videokit).
package processing.ffmpeg.videokit;

public enum LogLevel {
    FULL
}
