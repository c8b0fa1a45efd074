package com.victor.missionshakti;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;

import stubs.server.AppServer;

/** Runs each test with the server stand-in started and the proxy setting pointed at it. */
public abstract class ServerTest {

    protected AppServer server;

    @Before
    public void startServer() throws IOException {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Serves another data folder instead; a missing file is answered 500 with a body. */
    protected void serve(Path dataDir) throws IOException {
        server.stop();
        server = TestServer.start(dataDir);
    }
}
