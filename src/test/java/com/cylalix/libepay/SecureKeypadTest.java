package com.cylalix.libepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.nfc.ReactScreen;
import com.fenrerel.ecard.react.RCTTySdkModule;
import com.fenrerel.ecard.react.view.RCTTySdkView;
import com.fenrerel.ecard.react.view.RCTTySdkViewManager;
import com.facebook.react.ReactInstanceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The secure keypad as JS opens it: TySdkModule.show and the RCTTySdkView; and Md5Util. */
@RunWith(RobolectricTestRunner.class)
public class SecureKeypadTest {

    private Activity screen;
    private ReactInstanceManager host;
    private final List<String> events = new ArrayList<>();
    private ReadableMap result;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(ReactScreen.class).setup().get();
        host = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager();
        host.getCurrentReactContext().addJSEventListener((module, method, args) -> {
            String name = (String) args[method.equals("receiveEvent") ? 1 : 0];
            events.add(name);
            Object last = args[args.length - 1];
            if (last instanceof ReadableMap) result = (ReadableMap) last;
        });
    }

    private static void press(int... cells) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.keyboard_gv);
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 800);
        for (int cell : cells) {
            View child = grid.getAdapter().getView(cell, null, grid);
            grid.performItemClick(child, cell, 0);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showReportsKeysDeleteAndTheEncryptedResult() {
        ReactApplicationContext react = host.getCurrentReactContext();
        react.getNativeModule(RCTTySdkModule.class).show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        press(0, 11, 1, 2, 3, 4, 5, 9);
        assertEquals("[sdkInsert, sdkDelete, sdkInsert, sdkInsert, sdkInsert, sdkInsert, sdkInsert]", events.toString());
        press(10);
        assertEquals("sdkResult", events.get(events.size() - 1));
        assertEquals("6", result.getString("flag"));
        assertEquals(16, result.getString("random").length());
    }

    @Test
    public void viewSendsTopChangeAfterSixKeys() {
        RCTTySdkView view = (RCTTySdkView) host.createView(new RCTTySdkViewManager().getName(), screen);
        new RCTTySdkViewManager().setFocus(view, true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        press(0, 1, 2, 3, 4, 10);
        assertEquals("[topChange]", events.toString());
        assertEquals("6", result.getString("flag"));
    }

    @Test
    public void md5IsLowerHexOfUtf8AndNullStaysNull() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertNull(Md5Util.md5(null));
    }
}
