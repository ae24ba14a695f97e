package com.soldaza.tv.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Base of the tests: the app runs as a TV (qualifiers in robolectric.properties, leanback feature
 * here) against one stand-in server for the whole run, which the tvcloud.api.base setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is static and started only while the field is null, so every test class in
        // the same run shares one server.
        if (server == null) {
            server = StubServer.start(0);
        }
        // The property is set for every class, including classes that reuse an already running
        // server.
        System.setProperty("tvcloud.api.base", server.baseUrl());
    }

    @Before
    public void runAsTv() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // A TV has no touch screen: its windows are never in touch mode, so D-pad focus shows.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** Runs the main looper (and its clock) while background work answers, until the condition holds. */
    public static void await(BooleanSupplier condition, long timeoutMs) {
        // The timeout counts wall-clock time. The looper's clock is moved ahead separately by
        // idleFor.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            // Moving the looper's clock ahead lets delayed main-thread posts run. The sleep below
            // gives real background threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed, so a stuck wait does not
                // hide.
                throw new AssertionError(e);
            }
        }
        // A last idle runs what the final answer posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
