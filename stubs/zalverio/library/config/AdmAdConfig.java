/* Stand-in for the admobile ad SDK (zalverio.library): an ad service, plain. Only the members DownloadConfirmDialog calls. */
package zalverio.library.config;

import zalverio.library.ad.IAdmobileImageLoader;

/** The SDK's settings. The app never initialises the SDK, so it has no image loader. */
public class AdmAdConfig {
    private static final AdmAdConfig INSTANCE = new AdmAdConfig();

    public static AdmAdConfig getInstance() {
        return INSTANCE;
    }

    public IAdmobileImageLoader getImageLoader() {
        return null;
    }
}
