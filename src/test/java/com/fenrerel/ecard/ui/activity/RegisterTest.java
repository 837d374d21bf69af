/*
 * Tests `RegisterActivity` and `RegisterCheckActivity` under Robolectric against the test API
 * server from `Api.start()`. `register()` fills the phone and password fields and presses the
 * button. The tests then read toasts, the server's stored account, and what a `Notifier` listener
 * captured. The check tests walk the SMS flow: phone entry, a code request with a 60-second resend
 * countdown, a wrong code and then the right one, and finally the password step. They also cover a
 * malformed phone number and an unreachable server.
 */
package com.fenrerel.ecard.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerel.auto.NotificationMethod;
import com.fenrerel.auto.Observer;
import com.fenrerel.auto.tools.Notifier;
import com.fenrerel.ecard.Api;
import com.fenrerel.ecard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.ecard.ECardApiServer;

/** Registration with phone and password, and the three-step SMS check, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * `Notifier` delivers the "register_success" notification to `onRegistered` only while this
     * listener is registered; until then `got` stays null.
     */
    @Observer
    public static class Listener {
        String[] got;

        @NotificationMethod("register_success")
        public void onRegistered(String user, String password) {
            got = new String[]{user, password};
        }
    }

    private ECardApiServer server;

    @Before
    public void start() {
        server = Api.start();
    }

    /**
     * Returns right after the click without waiting; the request completes later, so callers await
     * finishing or a toast.
     */
    private RegisterActivity register(String user, String password) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.username)).setText(user);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.register_btn).performClick();
        return a;
    }

    @Test
    public void registersWithTheHashedPasswordAndNotifies() throws Exception {
        Listener listener = new Listener();
        Notifier.register(listener);
        RegisterActivity a = register("13800138000", "abc123");
        // The activity finishing is the sign that registration succeeded.
        Api.await(a::isFinishing);
        // MD5 of "abc123"
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", server.account("13800138000").get("password"));
        assertArrayEquals(new String[]{"13800138000", "abc123"}, listener.got);
        // `Notifier` holds listeners statically, so this one is removed before the test ends.
        Notifier.unregister(listener);
    }

    @Test
    public void formRulesAndServerRefusal() throws Exception {
        // This number has 11 digits yet is refused with the phone prompt, so the form checks more
        // than length.
        register("12345678901", "abc123");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // "abc12" has 5 characters and is refused as too short. The next password has 21
        // characters and is refused as too long, so 6 to 20 characters pass.
        register("13800138001", "abc12");
        assertEquals("密码至少必须有6位", ShadowToast.getTextOfLatestToast());
        register("13800138001", "abcdefghij0123456789x");
        assertEquals("密码不能超过20位", ShadowToast.getTextOfLatestToast());
        // None of the three refused forms reached the server, so no account exists for that
        // number.
        assertNull(server.account("13800138001"));

        RegisterActivity first = register("13800138002", "abcdef");
        Api.await(first::isFinishing);
        // The same number again is refused by the server. The activity must stay open and its wait
        // dialog must be dismissed.
        RegisterActivity again = register("13800138002", "abcdef");
        Api.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertFalse("wait dialog closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checkStepsPhoneCodePassword() throws Exception {
        RegisterCheckActivity a = Robolectric.buildActivity(RegisterCheckActivity.class).setup().get();
        View titleRight = a.findViewById(R.id._title_right);
        TextView countdown = a.findViewById(R.id._id_ok);
        // The code entry section stays hidden until a code has been requested.
        assertEquals(View.GONE, a.findViewById(R.id.input_check_container).getVisibility());

        ((EditText) a.findViewById(R.id.phone)).setText("13900139000");
        a.findViewById(R.id.get_check_num).performClick();
        Api.await(() -> a.findViewById(R.id.input_check_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.check_container).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One simulated second after the request the label reads 59, so the countdown starts at 60
        // and ticks once a second. The title's right button stays unclickable until the countdown
        // ends.
        assertEquals("(59)重发验证码", countdown.getText().toString());
        assertFalse(titleRight.isClickable());
        // Sixty more seconds run the countdown out, restoring the plain resend label and a
        // clickable button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重发验证码", countdown.getText().toString());
        assertTrue(titleRight.isClickable());

        ((EditText) a.findViewById(R.id.check_num)).setText("x" + server.smsCode("13900139000"));
        a.findViewById(R.id.sub).performClick();
        Api.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) a.findViewById(R.id.check_num)).setText(server.smsCode("13900139000"));
        a.findViewById(R.id.sub).performClick();
        Api.await(() -> a.findViewById(R.id.password_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.input_check_container).getVisibility());
        assertEquals(View.GONE, titleRight.getVisibility());
        // Once the code is accepted the server already holds an account with this phone, before
        // any password is entered.
        assertEquals("13900139000", server.account("13900139000").get("phone"));
    }

    @Test
    public void checkRefusesABadPhoneAndReportsANetworkFailure() throws Exception {
        RegisterCheckActivity a = Robolectric.buildActivity(RegisterCheckActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phone)).setText("1390013");
        a.findViewById(R.id.get_check_num).performClick();
        Api.await(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.check_container).getVisibility());

        // Nothing listens on port 1 of the loopback address, so the request fails at connection.
        com.fenrerel.ecard.ECardConfig.JAVA_SERVER = "http://127.0.0.1:1/";
        ((EditText) a.findViewById(R.id.phone)).setText("13900139001");
        a.findViewById(R.id.get_check_num).performClick();
        Api.await(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // No code was stored for this number, showing the request never reached the test server.
        assertNull(server.smsCode("13900139001"));
    }
}
