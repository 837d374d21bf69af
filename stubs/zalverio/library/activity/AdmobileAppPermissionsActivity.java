/* Stand-in for the admobile ad SDK (zalverio.library): an ad service, plain. Only the members DownloadConfirmDialog calls. */
package zalverio.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Shows the permissions an app asks for, from the page at a URL. */
public class AdmobileAppPermissionsActivity extends AdmobileWebViewActivity {
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AdmobileAppPermissionsActivity.class)
                .putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
