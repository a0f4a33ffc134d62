// Stand-in for the ffmpeg videokit's LogLevel (processing.ffmpeg.videokit): how much of ffmpeg's output reaches the listener.
package processing.ffmpeg.videokit;

public enum LogLevel {
    FULL
}
