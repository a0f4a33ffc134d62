package com.talriren.gif;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.GiphyServer;

/**
 * The Giphy stand-in over a folder of 24 GIFs (each GIF of stubs/giphy as name, name-2 and
 * name-3), with giphy.url pointed at it; start it before Robolectric creates the app.
 */
public final class GiphyTestServer {
    private static GiphyServer server;

    public static void start() throws IOException {
        File dir = Files.createTempDirectory("giphy").toFile();
        for (File gif : new File("stubs/giphy").listFiles()) {
            String name = gif.getName().replace(".gif", "");
            for (String suffix : new String[] {"", "-2", "-3"}) {
                Files.copy(gif.toPath(), new File(dir, name + suffix + ".gif").toPath());
            }
        }
        server = new GiphyServer(dir);
        System.setProperty("giphy.url", "http://127.0.0.1:" + server.start(0));
    }

    public static void stop() {
        server.stop();
    }

    /** Idles the main looper, then again until the condition holds, for at most 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
