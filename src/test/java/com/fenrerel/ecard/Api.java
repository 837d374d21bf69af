package com.fenrerel.ecard;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import stubs.ecard.ECardApiServer;

/** Points the app at the API replacement, and waits for answers that come back on the main looper. */
public final class Api {
    private Api() {
    }

    public static ECardApiServer start() {
        ECardApiServer server = ECardApiServer.start();
        ECardConfig.JAVA_SERVER = server.url();
        return server;
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
