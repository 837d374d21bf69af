package com.fenrerel.ecard.example;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import androidx.viewpager.widget.ViewPager;

import com.fenrerel.ecard.ECardConfig;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ui.activity.RegisterActivity;
import com.fenrerel.ecard.ui.activity.WelcomeActivity;
import com.fenrerel.ecard.react.CallNativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.ecard.ECardApiServer;

/**
 * The app's start, as README's start command runs it: does the host's part under Robolectric (starts the
 * stand-in servers, launches the manifest's launcher activity with MainApplication), prints what the screen
 * shows, and calls one React method as JS would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app's own API replacement, on this machine; the app's setting points at it.
        ECardConfig.JAVA_SERVER = ECardApiServer.start().url();
        System.out.println("sound-code server on port " + stubs.swsdk.SoundCodeServer.start());
        // The transit card gateway replacement; the JVM's hosts file (pom.xml) points its names here.
        stubs.transit.TransitGateway.start();
        System.out.println("oifi server on port " + stubs.oifi.OifiServer.start());
        // the card-charge server replacement; ApiConfig.baseUrl points the charge library at it
        com.cyrobex.lib_cyrobex.net.ApiConfig.baseUrl = new stubs.charge.ChargeServer("").start();
        // the WeChat app, a payment host this machine lacks: its stand-in, installed on the device
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(stubs.payment.WeChatAppActivity.packageInfo());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main)
                .setup().get();
        show(activity);
        // The splash routes after about a second: the guide pages on first use, else the home page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            show(activity);
            next = null;
            if (activity instanceof WelcomeActivity) {
                ViewPager pager = activity.findViewById(R.id._view_pager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                ShadowLooper.idleMainLooper();
                pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id._id_ok).performClick();
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }

        System.out.println("push ids the app's API got at start: " + ECardApiServer.start().pushIds());

        // JS: NativeModules.CallNativeModule.openNativePage(name, params) as the app's React screens call it.
        ReactApplicationContext react = MainApplication.getInstance().getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        String page = RegisterActivity.class.getName();
        react.getNativeModule(CallNativeModule.class).openNativePage(page, null, new PromiseImpl(
                args -> System.out.println("openNativePage(" + page + ") resolved " + args[0]),
                args -> System.out.println("openNativePage(" + page + ") rejected " + args[0])));
        ShadowLooper.idleMainLooper();
        next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next != null) show(Robolectric.buildActivity(RegisterActivity.class, next).setup().get());
    }

    static void show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    static void print(View view, String indent) {
        String what = view.getClass().getSimpleName();
        if (view instanceof ReactRootView) what += " component=" + ((ReactRootView) view).getJSModuleName();
        if (view instanceof TextView) what += " \"" + ((TextView) view).getText() + "\"";
        if (view.getVisibility() == View.VISIBLE) System.out.println(indent + what);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
