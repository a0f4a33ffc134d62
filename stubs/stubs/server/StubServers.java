// Starts the two stand-in servers (Giphy API and feedback) on 127.0.0.1 for a run of the app by hand.
package stubs.server;

import java.io.File;
import java.io.IOException;

/**
 * Arguments, all optional: giphy port (8081), feedback port (8082), GIF folder (stubs/giphy),
 * feedback store (target/feedback-received.jsonl). Prints the system properties that point the
 * app at them.
 */
public class StubServers {

    public static void main(String[] args) throws IOException {
        int giphyPort = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        int feedbackPort = args.length > 1 ? Integer.parseInt(args[1]) : 8082;
        File gifDir = new File(args.length > 2 ? args[2] : "stubs/giphy");
        File store = new File(args.length > 3 ? args[3] : "target/feedback-received.jsonl");
        giphyPort = new GiphyServer(gifDir).start(giphyPort);
        feedbackPort = new FeedbackServer(store).start(feedbackPort);
        System.out.println("-Dgiphy.url=http://127.0.0.1:" + giphyPort
                + " -Dfeedback.url=http://127.0.0.1:" + feedbackPort + "/");
        System.out.println("GIFs from " + gifDir.getAbsolutePath() + ", feedback kept in " + store.getAbsolutePath());
    }
}
