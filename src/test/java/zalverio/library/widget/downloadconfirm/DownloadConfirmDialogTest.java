/*
 * Checks DownloadConfirmDialog on a fresh plain Activity each time. It covers the name, version
 * and developer texts that bindAppInfo sets, and the permissions and privacy links, each of which
 * starts an activity with the given url. Confirm, close and back must each call the listener once
 * and dismiss the dialog. Empty details must leave the layout's own texts. The dialog window must
 * take a fixed share of the system display in portrait and landscape, with the upward animation
 * style.
 */
package zalverio.library.widget.downloadconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalverio.library.R;
import zalverio.library.activity.AdmobileAppPermissionsActivity;
import zalverio.library.activity.AdmobileWebViewActivity;

/** The download-confirm dialog: the app's details and links, and one answer per choice. */
@RunWith(RobolectricTestRunner.class)
public class DownloadConfirmDialogTest {
    /**
     * Each listener call appends its own token, so a single string shows both how many calls came
     * and in what order.
     */
    final StringBuilder answers = new StringBuilder();
    final DownloadConfirmDialog.Listener listener = new DownloadConfirmDialog.Listener() {
        @Override
        public void onConfirm() {
            answers.append("confirm;");
        }

        @Override
        public void onCancel() {
            answers.append("cancel;");
        }
    };

    Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    String text(DownloadConfirmDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAppAndItsLinksAndConfirms() {
        Activity activity = activity();
        DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity, listener);
        // Arguments in order: icon url, name, version, developer, permissions url, privacy url.
        dialog.bindAppInfo("http://127.0.0.1/icon.png", "乘车码", "2.1.0", "厦门公交",
                "http://127.0.0.1/permissions", "http://127.0.0.1/privacy");
        dialog.show();
        assertEquals("乘车码", text(dialog, R.id.admobile_download_confirm_tv_app_name));
        // Version and developer are shown behind the labels "版本号：" and "开发者：", which the dialog
        // adds to the raw values.
        assertEquals("版本号：2.1.0", text(dialog, R.id.admobile_download_confirm_tv_app_version));
        assertEquals("开发者：厦门公交", text(dialog, R.id.admobile_download_confirm_tv_app_developer));

        dialog.findViewById(R.id.admobile_download_confirm_tv_app_permissions).performClick();
        Intent permissions = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdmobileAppPermissionsActivity.class.getName(), permissions.getComponent().getClassName());
        assertEquals("http://127.0.0.1/permissions", permissions.getStringExtra("url"));
        dialog.findViewById(R.id.admobile_download_confirm_tv_app_agreement).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdmobileWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://127.0.0.1/privacy", privacy.getStringExtra("url"));
        // The privacy page also gets a title extra, "隐私协议", while the permissions page is checked
        // only for its url.
        assertEquals("隐私协议", privacy.getStringExtra("title"));

        dialog.findViewById(R.id.admobile_download_confirm_confirm).performClick();
        assertEquals("confirm;", answers.toString());
        // Confirm dismisses the dialog as well as calling onConfirm.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeAndBackEachCancelOnce() {
        DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity(), listener);
        dialog.show();
        dialog.findViewById(R.id.admobile_download_confirm_close).performClick();
        assertEquals("cancel;", answers.toString());
        assertFalse(dialog.isShowing());

        // The same dialog is shown again, so back must cancel a second time, giving
        // "cancel;cancel;" with no extra calls.
        dialog.show();
        dialog.onBackPressed();
        assertEquals("cancel;cancel;", answers.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyDetailsKeepTheLayoutsTexts() {
        DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity(), listener);
        // With null and empty values, the name keeps the layout's "应用", and version and developer
        // show nothing at all, not even their labels.
        dialog.bindAppInfo(null, "", null, "", null, null);
        assertEquals("应用", text(dialog, R.id.admobile_download_confirm_tv_app_name));
        assertEquals("", text(dialog, R.id.admobile_download_confirm_tv_app_version));
        assertEquals("", text(dialog, R.id.admobile_download_confirm_tv_app_developer));
    }

    /**
     * The expected size is the system display size times the share, truncated by the int cast: for
     * example, a width of 1000 pixels at 0.8 gives 800, and 1001 at 0.7 gives 700.
     */
    void assertWindowShare(double width, double height) {
        DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity(), listener);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        assertEquals((int) (screenWidth * width), lp.width);
        assertEquals((int) (screenHeight * height), lp.height);
        assertEquals(R.style.admobile_DownloadConfirmDialogAnimationUp, lp.windowAnimations);
    }

    @Test
    public void windowTakesItsShareOfTheScreenInEachOrientation() {
        assertWindowShare(0.8, 0.5);
        // "+land" switches the device qualifiers to landscape; the assertion confirms width now
        // exceeds height before the landscape shares 0.7 and 0.8 are checked.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(Resources.getSystem().getDisplayMetrics().widthPixels
                > Resources.getSystem().getDisplayMetrics().heightPixels);
        assertWindowShare(0.7, 0.8);
    }
}
