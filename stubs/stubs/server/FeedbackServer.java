// Stand-in for the app's feedback server: takes POST /api/userFeeback with a FeedBackRequest JSON on 127.0.0.1 and keeps what it got.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Each feedback text is kept in memory (getReceived) and appended, as one JSON line, to the store
 * file.
 */
public class FeedbackServer {

    private final File store;
    private final List<String> received = new ArrayList<>();
    private HttpServer server;

    public FeedbackServer(File store) {
        this.store = store;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/userFeeback", this::feedback);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<String> getReceived() {
        return new ArrayList<>(received);
    }

    private void feedback(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String text = new JsonParser().parse(body).getAsJsonObject().get("feedback").getAsString();
        synchronized (this) {
            received.add(text);
            JsonObject line = new JsonObject();
            line.addProperty("id", received.size());
            line.addProperty("feedback", text);
            Files.write(store.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        GiphyServer.send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }
}
