// Stand-in for the ffmpeg videokit's VideoKit (processing.ffmpeg.videokit): makes command builders; Debian's ffmpeg runs them.
package processing.ffmpeg.videokit;

public class VideoKit {

    private LogLevel logLevel = LogLevel.FULL;

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public CommandBuilder createCommand() {
        return new CommandBuilder(logLevel);
    }
}
