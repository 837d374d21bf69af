/*
 * Holds a network parameter version, set to 101 by the package-private constructor and changeable
 * through the setter.
 */
package com.miterix.ui2.oifisdk.net;

public class OifiNetParam {

    private static final int VERSION_101 = 101;


    private int version;

    OifiNetParam() {
        version = VERSION_101;

    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


}
