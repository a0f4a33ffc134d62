package com.talriren.gif.host;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class whose screens call the stand-in servers: they run for the whole class, and each test ends idle. */
public abstract class ServerTest {

    @BeforeClass
    public static void startServers() throws Exception {
        Host.startServers();
    }

    @AfterClass
    public static void stopServers() {
        Host.stopServers();
    }

    @After
    public void tearDown() {
        Host.tearDown();
    }
}
