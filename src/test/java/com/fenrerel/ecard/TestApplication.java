package com.fenrerel.ecard;

import stubs.ecard.ECardApiServer;

/**
 * The host's part in every run (robolectric.properties names it): the app's API replacement runs on this
 * machine and the app's setting points at it before MainApplication starts, as the app's build points it
 * at its server.
 */
public class TestApplication extends MainApplication {
    @Override
    public void onCreate() {
        ECardConfig.JAVA_SERVER = ECardApiServer.start().url();
        super.onCreate();
    }
}
