/*
 * Tests how the app starts under Robolectric. The launcher activity is looked up in the package
 * manager, run on the paused main looper, and checked for the activity it starts next. splash() is
 * shared by the tests and idles the looper in two steps, so the delay is shown to be above 900 ms
 * and at most 1100 ms. The first test calls splash twice in one run: the guide comes first, then
 * the home page.
 */
package com.fenrerel.ecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.facebook.react.ReactActivity;
import com.fenrerel.ecard.ui.activity.GatherPageActivity;
import com.fenrerel.ecard.ui.activity.SplashActivity;
import com.fenrerel.ecard.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


/** The app starts from its manifest: MainApplication, then the splash, which opens the guide or the home page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Asks the package manager for MAIN/LAUNCHER activities in the app's own package. get(0)
     * throws when none match, and takes the first when several match.
     */
    static Class<? extends Activity> launcher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // A class name that is not an Activity fails here with ClassCastException.
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /** Starts the launcher and lets the splash's second pass; returns what it started (null for nothing). */
    static Intent splash(Intent intent) throws Exception {
        // setup() runs create, start and resume. The splash's delayed step then waits on the
        // paused main looper until the idles below run it.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(launcher(), intent).setup();
        ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS);
        // At 900 ms the splash must still be alive, and at 1100 ms in total it must be finishing.
        assertTrue("waits about a second", !c.get().isFinishing());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(c.get().isFinishing());
        // getNextStartedActivity consumes the intent, and returns null when the splash finished
        // without starting anything.
        return Shadows.shadowOf(c.get()).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheGuideOnceThenTheHomePage() throws Exception {
        assertSame(MainApplication.getInstance(), RuntimeEnvironment.getApplication());
        assertEquals(SplashActivity.class, launcher());
        // The first pass goes to the guide. The next call on the same app goes home, so the first
        // pass leaves state that changes the route.
        assertEquals(WelcomeActivity.class.getName(), splash(null).getComponent().getClassName());
        Intent home = splash(null);
        assertEquals(GatherPageActivity.class.getName(), home.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(GatherPageActivity.class, home).setup().get();
        // The home page is a ReactActivity mounting the "AwesomeProject" JS component, and it
        // becomes the React context's current activity.
        assertEquals("AwesomeProject", ((ReactActivity) activity).getReactRootView().getJSModuleName());
        assertSame(activity, MainApplication.getInstance().getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getCurrentActivity());
    }

    @Test
    public void newVersionShowsTheGuideAgainAndATypeOnlyFinishes() throws Exception {
        // First use is recorded as done, yet a stored version code of 3730 still sends the splash
        // to the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("default", 0).edit()
                .putBoolean(SplashActivity.SUB_FIRST_USE, false).putInt(SplashActivity.SUB_VERSON_CODE, 3730).commit();
        assertEquals(WelcomeActivity.class.getName(), splash(null).getComponent().getClassName());
        // A "type" extra of 1 makes the splash finish without starting anything.
        assertNull(splash(new Intent().putExtra("type", 1)));
    }

    @Test
    public void guideEndsOnTheHomePage() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = welcome.findViewById(R.id._view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // Takes the pager's last child as the final page that holds the ok button.
        android.view.View page = pager.getChildAt(pager.getChildCount() - 1);
        page.findViewById(R.id._id_ok).performClick();
        assertEquals(GatherPageActivity.class.getName(),
                Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Ok both starts the home page and finishes the guide.
        assertTrue(welcome.isFinishing());
    }
}
