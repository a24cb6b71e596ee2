package com.elnerel.spm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnerel.spm.util.ConfigManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Starts the stand-in backend on the app's settings address; waits for background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected BackendServer server;
    protected String host;

    @Before
    public void startServer() throws Exception {
        host = ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getServerHost();
        server = BackendServer.start(host);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background requests post their results to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
