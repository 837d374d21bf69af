/* Stand-in for the admobile ad SDK (zalverio.library): an ad service, plain. Only the members DownloadConfirmDialog calls. */
package zalverio.library.ad;

import android.content.Context;
import android.widget.ImageView;

/** Loads an image from a URL into a view; the host app gives one to the SDK. */
public interface IAdmobileImageLoader {
    void loadImage(Context context, String url, ImageView imageView);
}
