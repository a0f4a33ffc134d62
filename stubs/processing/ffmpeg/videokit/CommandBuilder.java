// Stand-in for the ffmpeg videokit's command builder (processing.ffmpeg.videokit): ffmpeg [-i input] custom-flags output.
package processing.ffmpeg.videokit;

import java.util.ArrayList;
import java.util.List;

public class CommandBuilder {

    private String inputPath;
    private String outputPath;
    private String customCommand = "";

    public CommandBuilder inputPath(String inputPath) {
        this.inputPath = inputPath;
        return this;
    }

    public CommandBuilder outputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    public CommandBuilder customCommand(String customCommand) {
        this.customCommand = customCommand;
        return this;
    }

    // The custom command is split on spaces, as the library does: a path that holds a space breaks it.
    public Command build() {
        List<String> arguments = new ArrayList<>();
        if (inputPath != null) {
            arguments.add("-i");
            arguments.add(inputPath);
        }
        for (String flag : customCommand.split(" ")) {
            if (!flag.isEmpty()) {
                arguments.add(flag);
            }
        }
        arguments.add(outputPath);
        return new Command(arguments, outputPath);
    }
}
