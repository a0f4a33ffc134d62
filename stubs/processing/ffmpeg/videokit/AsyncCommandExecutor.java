// Stand-in for the ffmpeg videokit's AsyncCommandExecutor (processing.ffmpeg.videokit): runs a command with /usr/bin/ffmpeg on a background thread.
package processing.ffmpeg.videokit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AsyncCommandExecutor {

    static final String FFMPEG = "/usr/bin/ffmpeg";

    private final Command command;
    private final ProcessingListener listener;

    public AsyncCommandExecutor(Command command, ProcessingListener listener) {
        this.command = command;
        this.listener = listener;
    }

    public void execute() {
        // Every listener callback runs on this new thread, not the main thread; the library's
        // executor is an AsyncTask, which reports its result on the main thread.
        new Thread(this::run, "ffmpeg").start();
    }

    private void run() {
        listener.onFFmpegStart();
        List<String> argv = new ArrayList<>();
        argv.add(FFMPEG);
        argv.addAll(command.arguments);
        int code;
        try {
            Process process = new ProcessBuilder(argv)
                    .redirectErrorStream(true)
                    .redirectInput(new File("/dev/null"))
                    .start();
            readLines(process);
            code = process.waitFor();
        } catch (IOException e) {
            listener.call(e.toString());
            code = -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            code = -1;
        }
        if (code == 0) {
            listener.onSuccess(command.outputPath);
        } else {
            listener.onFailure(code);
        }
    }

    // ffmpeg ends its progress lines ("frame=  12 fps=...") with '\r', the others with '\n'.
    private void readLines(Process process) throws IOException {
        try (Reader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder line = new StringBuilder();
            for (int c = reader.read(); c != -1; c = reader.read()) {
                if (c == '\r' || c == '\n') {
                    pass(line);
                } else {
                    line.append((char) c);
                }
            }
            pass(line);
        }
    }

    private void pass(StringBuilder line) {
        if (line.length() > 0) {
            listener.call(line.toString());
        }
        line.setLength(0);
    }
}
