/*
 * Picks one manufacturer-specific IOemService for the running device from CoreUtils checks, caches
 * it, and hands the same instance to every later caller. Only the first successful call pays for
 * detection; once the volatile field is set, calls return it without locking. On a device that no
 * check recognizes, every call throws a TransitException and nothing is cached.
 */
package com.elterix.transit;

import android.os.Build;

import com.elterix.transit.oem.CoreUtils;
import com.elterix.transit.oem.HonorService;
import com.elterix.transit.oem.HuaweiService;
import com.elterix.transit.oem.IOemService;
import com.elterix.transit.oem.OppoService;
import com.elterix.transit.oem.SamsungService;
import com.elterix.transit.oem.VivoService;
import com.elterix.transit.oem.XiaoMiService;

public class TransitServiceLoader {

    /**
     * Within this class it is written only inside blocks synchronized on INSTANCE and read outside
     * them; volatile makes a fully constructed service visible to threads that skip the lock.
     */
    public volatile IOemService oemService;

    public static final TransitServiceLoader INSTANCE = new TransitServiceLoader();

    public static IOemService getOemService() {
        try {
            if (INSTANCE.oemService == null) {
                // Checks run in this order and the first that reports true decides the service, so
                // a device matching two checks gets the earlier one.
                if (CoreUtils.isXiaomi()) {
                    synchronized (INSTANCE) {
                        // The second null check under the lock stops two threads that both saw
                        // null from creating two services.
                        if (INSTANCE.oemService == null) {
                            INSTANCE.oemService = new XiaoMiService();
                        }
                    }
                } else if (CoreUtils.isOppo()) {
                    synchronized (INSTANCE) {
                        if (INSTANCE.oemService == null) {
                            INSTANCE.oemService = new OppoService();
                        }
                    }
                } else if (CoreUtils.isVivo()) {
                    synchronized (INSTANCE) {
                        if (INSTANCE.oemService == null) {
                            INSTANCE.oemService = new VivoService();
                        }
                    }
                } else if (com.elterix.transit.oem.CoreUtils.isSamsung()) {
                    synchronized (INSTANCE) {
                        if (INSTANCE.oemService == null) {
                            INSTANCE.oemService = new SamsungService();
                        }
                    }
                } else if (CoreUtils.isHonor()) {
                    synchronized (INSTANCE) {
                        if (INSTANCE.oemService == null) {
                            INSTANCE.oemService = new HonorService();
                        }
                    }
                } else if (CoreUtils.isHuawei()) {
                    synchronized (INSTANCE) {
                        if (INSTANCE.oemService == null) {
                            INSTANCE.oemService = new HuaweiService();
                        }
                    }
                } else {
                    // This code is a literal rather than a TransitErrorCode constant; the message
                    // adds the device's manufacturer and product names from Build.
                    throw new TransitException(11010001,
                            "不支持的设备" + " - " + Build.MANUFACTURER + " " + Build.PRODUCT);
                }
            }
            return INSTANCE.oemService;
        } catch (Throwable throwable) {
            // rethrow passes the original throwable through unchanged, including any error thrown
            // by a service constructor.
            throw rethrow(throwable);
        }
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
