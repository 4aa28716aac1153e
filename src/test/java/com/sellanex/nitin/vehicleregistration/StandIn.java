/*
 * Shared helpers for the Robolectric tests: one StandServer per JVM, reset before each test, and
 * waits that keep running the main looper while answers arrive on other threads.
 */
package com.sellanex.nitin.vehicleregistration;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standserver.StandServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server that the tests run against, started once, and the waits for its answers.
 */
public class StandIn {

    private static StandServer server;

    /**
     * The lock guards the lazy start, so the port is bound once; every later call only empties the
     * server's records and its down set.
     */
    public static synchronized StandServer server() throws Exception {
        if (server == null) {
            server = new StandServer(StandServer.DEFAULT_PORT);
        }
        server.requests.clear();
        server.registrations.clear();
        server.photos.clear();
        server.down.clear();
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The ten-second deadline; after it, assertTrue fails the test with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks that network threads posted, and the short sleep gives
            // those threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for half a second, for answers that are not to come. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        // The condition stays false for 500 ms, so await keeps the looper running all that time
        // and never reaches its ten-second limit.
        await(() -> System.currentTimeMillis() > end);
    }

    public static void goOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check report that it is offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }
}
