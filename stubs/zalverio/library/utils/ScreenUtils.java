/* Stand-in for the admobile ad SDK (zalverio.library): an ad service, plain. Only the members DownloadConfirmDialog calls. */
package zalverio.library.utils;

import android.content.res.Resources;

/** The screen's size in pixels, from the system resources. */
public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
