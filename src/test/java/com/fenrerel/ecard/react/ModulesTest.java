/*
 * Reaches the small React native modules and the React screens through the current React context,
 * as JS would. Each test builds what its module needs, usually the GatherPageActivity home as the
 * current activity, and calls one module method. It then checks the screen that call starts, the
 * promise or callback it settles, the toast it shows or the events it sends to JS.
 */
package com.fenrerel.ecard.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dranetro.react.buggly.BugglyModule;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.fenrerel.ecard.LoginActivity;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.account.AccountForgetActivity;
import com.fenrerel.ecard.ui.activity.GatherPageActivity;
import com.fenrerel.ecard.ui.activity.RegisterCheckActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The React screens and the small modules, reached as JS reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The context is the one the app's React host set up, so modules taken from it are the app's
     * own instances.
     */
    private ReactApplicationContext react() {
        return MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    @Test
    public void loginAndForgetShowTheirEntries() {
        ReactActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each React screen names the JS entry that its root view runs.
        assertEquals("LoginApp", login.getReactRootView().getJSModuleName());
        ReactActivity forget = Robolectric.buildActivity(AccountForgetActivity.class).setup().get();
        assertEquals("Forget", forget.getReactRootView().getJSModuleName());
    }

    @Test
    public void openNativePageStartsAClassOrRejectsAnUnknownOne() {
        Activity home = Robolectric.buildActivity(GatherPageActivity.class).setup().get();
        List<Object> out = new ArrayList<>();
        CallNativeModule module = react().getNativeModule(CallNativeModule.class);
        // Both calls settle into out through either branch; a known class resolves true, and an
        // unknown one rejects with a map whose message names it.
        module.openNativePage(RegisterCheckActivity.class.getName(), null, new PromiseImpl(a -> out.add(a[0]), a -> out.add(a[0])));
        module.openNativePage("com.fenrerel.ecard.NoSuchPage", null, new PromiseImpl(a -> out.add(a[0]), a -> out.add(a[0])));
        // Idling the main looper lets work the module posts run before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(true, out.get(0));
        assertTrue(((ReadableMap) out.get(1)).getString("message").contains("NoSuchPage"));
        // Only the known class was started from the home screen.
        assertEquals(RegisterCheckActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void miniProgramWithoutWeChatTellsTheUser() {
        Robolectric.buildActivity(GatherPageActivity.class).setup();
        // On a device without WeChat the module shows a toast instead of opening the mini program;
        // the callback is left empty.
        react().getNativeModule(MpNativeModule.class).startMiniProgram("gh_0123", "pages/index", "release", a -> { });
        assertEquals("请先安装或登录微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineServerOpensTheServiceScreen() {
        react().getNativeModule(OnlineServerModule.class).openServer("在线客服", "https://page.example/card", "我的卡");
        // The service screen is started from the application, not from an activity, so the
        // application's shadow records it.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("在线客服", intent.getStringExtra("title"));
        // The source travels as a serializable extra carrying the page URL and its title.
        ConsultSource source = (ConsultSource) intent.getSerializableExtra("source");
        assertEquals("https://page.example/card", source.uri);
        assertEquals("我的卡", source.title);
    }

    @Test
    public void tryUpgradeWithoutUpgradeInfoRejects() {
        List<Object> out = new ArrayList<>();
        BugglyModule module = react().getNativeModule(BugglyModule.class);
        module.tryUpgrade(new PromiseImpl(a -> out.add("resolved"), a -> out.add(a[0])));
        // With no upgrade info the promise is rejected with a map whose code is "-1"; out receives
        // that map, not "resolved".
        assertEquals("-1", ((ReadableMap) out.get(0)).getString("code"));
    }

    @Test
    public void screenOnAndOffReachJs() {
        List<Object> events = new ArrayList<>();
        // Each JS event is recorded as name=value, from its first two arguments.
        react().addJSEventListener((module, method, args) -> events.add(args[0] + "=" + args[1]));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        // Screen off sends screen with 0 and screen on sends it with 1, in broadcast order.
        assertEquals("[screen=0, screen=1]", events.toString());
    }
}
