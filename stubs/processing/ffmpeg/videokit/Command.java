// Stand-in for the ffmpeg videokit's Command (processing.ffmpeg.videokit): the ffmpeg arguments and the output path of one run.
package processing.ffmpeg.videokit;

import java.util.List;

public class Command {

    final List<String> arguments;
    final String outputPath;

    Command(List<String> arguments, String outputPath) {
        this.arguments = arguments;
        this.outputPath = outputPath;
    }
}
