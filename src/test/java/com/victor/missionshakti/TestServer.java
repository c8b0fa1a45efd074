package com.victor.missionshakti;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.storage.VolleyManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.server.AppServer;

/** Starts the app's stand-in server and points the JVM's HTTP proxy setting at it. */
public final class TestServer {

    private TestServer() {
    }

    public static AppServer start() throws IOException {
        return pointAt(AppServer.start(0));
    }

    public static AppServer start(Path dataDir) throws IOException {
        return pointAt(AppServer.start(0, dataDir));
    }

    private static AppServer pointAt(AppServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // a fresh queue for each test's application
        VolleyManager.instance = null;
        return server;
    }

    /** Points the proxy setting at a closed port: requests then fail with no response, as offline. */
    public static void offline() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
