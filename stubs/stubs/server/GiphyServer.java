// Stand-in for the Giphy API (api.giphy.com): serves /v1/gifs/trending, /v1/gifs/search and the GIF bytes from a folder of GIF files, on 127.0.0.1.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Trending lists every GIF of the folder by file name; search keeps those whose name holds every
 * word of q (dashes and underscores count as spaces). Both page with offset and limit. Each item
 * points its images.preview_gif and images.original at /media/name.gif on this server, with the
 * width and height read from the GIF's header.
 */
public class GiphyServer {

    private final File gifDir;
    private HttpServer server;

    public GiphyServer(File gifDir) {
        this.gifDir = gifDir;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/gifs/trending", exchange -> list(exchange, false));
        server.createContext("/v1/gifs/search", exchange -> list(exchange, true));
        server.createContext("/media/", this::media);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange, boolean search) throws IOException {
        // The api_key is never checked, where Giphy rejects a request without a valid key.
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        // Limit and offset must both be in the query here, or parsing fails; Giphy falls back to
        // its defaults, 25 and 0, when they are absent.
        int limit = Integer.parseInt(query.get("limit"));
        int offset = Integer.parseInt(query.get("offset"));
        String[] words = search ? words(query.get("q")) : new String[0];

        List<File> found = new ArrayList<>();
        for (File gif : gifs()) {
            String name = " " + String.join(" ", words(baseName(gif))) + " ";
            boolean matches = true;
            for (String word : words) {
                matches &= name.contains(word);
            }
            if (matches) {
                found.add(gif);
            }
        }

        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            data.add(item(found.get(i), base));
        }
        // Only data is sent; Giphy's response also carries pagination and meta objects.
        JsonObject response = new JsonObject();
        response.add("data", data);
        send(exchange, 200, "application/json", response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject item(File gif, String base) throws IOException {
        byte[] header = new byte[10];
        try (InputStream in = Files.newInputStream(gif.toPath())) {
            in.read(header);
        }
        // Logical screen width and height: little-endian 16-bit values at bytes 6 and 8.
        int width = (header[6] & 0xff) | (header[7] & 0xff) << 8;
        int height = (header[8] & 0xff) | (header[9] & 0xff) << 8;

        JsonObject rendition = new JsonObject();
        rendition.addProperty("url", base + gif.getName());
        rendition.addProperty("width", String.valueOf(width));
        rendition.addProperty("height", String.valueOf(height));
        JsonObject images = new JsonObject();
        // Both renditions point at the same full file with the same size; Giphy's preview_gif is a
        // smaller file, and it sends many more renditions.
        images.add("preview_gif", rendition);
        images.add("original", rendition);
        JsonObject item = new JsonObject();
        item.add("images", images);
        return item;
    }

    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        send(exchange, 200, "image/gif", Files.readAllBytes(new File(gifDir, name).toPath()));
    }

    private List<File> gifs() {
        File[] files = gifDir.listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".gif"));
        List<File> gifs = new ArrayList<>(Arrays.asList(files));
        gifs.sort((a, b) -> a.getName().compareTo(b.getName()));
        return gifs;
    }

    private static String baseName(File file) {
        return file.getName().substring(0, file.getName().length() - ".gif".length());
    }

    private static String[] words(String text) {
        String trimmed = text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split(" ");
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
