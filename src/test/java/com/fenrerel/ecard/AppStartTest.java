package com.fenrerel.ecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.ReactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its manifest: MainApplication, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static Class<? extends Activity> launcher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    @Test
    public void launcherShowsTheMainComponent() throws Exception {
        assertSame(MainApplication.getInstance(), RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(launcher()).setup().get();
        assertTrue(activity instanceof MainActivity);
        assertEquals("AwesomeProject", ((ReactActivity) activity).getReactRootView().getJSModuleName());
        assertSame(activity, MainApplication.getInstance().getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getCurrentActivity());
    }
}
