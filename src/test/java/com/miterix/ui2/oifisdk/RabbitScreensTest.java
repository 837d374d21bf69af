/*
 * Exercises the second UI's screens, each opened the way its caller opens it. Covered are the main
 * page's login, guide, unread badge and reception toggle, and the footprint list's search, delete
 * and clear, checked against both the local database and the actions recorded by the server
 * replacement. Also covered are SMS login, the profile page's credits and nickname edit, and the
 * receive-mode setting. The result and dataSize helpers are also used by the other test classes.
 */
package com.miterix.ui2.oifisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.swsdk.bean.SoundData;
import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui.oifisdk.database.DbHelper;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.activity.OifiEditNickActivity;
import com.miterix.ui2.oifisdk.activity.OifiHisActivity;
import com.miterix.ui2.oifisdk.activity.OifiLoginActivity;
import com.miterix.ui2.oifisdk.activity.OifiMainActivity;
import com.miterix.ui2.oifisdk.activity.OifiMineActivity;
import com.miterix.ui2.oifisdk.activity.OifiSettingOifiActivity;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import stubs.oifi.OifiServer;

/** The rabbit UI's screens, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class RabbitScreensTest extends OifiTestBase {

    /**
     * Builds a received result of type url with the given content and title, in the form
     * DbHelper.save takes.
     */
    public static SoundData result(String url, String title) {
        SoundData data = new SoundData();
        data.setType("url");
        data.setContent(url);
        data.setTit(title);
        return data;
    }

    static <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume with an empty intent.
        return Robolectric.buildActivity(type, new Intent()).setup().get();
    }

    @Test
    public void mainScreenLogsInWalksTheGuideAndShowsTheUnreadBadge() throws Exception {
        // Only the app user id is set; the main page logs in on its own, and the wait on
        // isLoginDataInRAM confirms it.
        OifiUiConfig.setAppUserId("app-1");
        OifiMainActivity main = open(OifiMainActivity.class);
        waitFor(() -> OifiUiInstance.isLoginDataInRAM());
        View guide = main.findViewById(R.id.oifiMain_guideView);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Three taps step through the guide and hide it.
        for (int i = 0; i < 3; i++) guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        // Once the guide is done, the page has requested some permission.
        assertTrue(shadowOf(main).getLastRequestedPermission() != null);

        DbHelper.INSTANCE.save(result("https://shop.test/a?__soundbusts__=1", "A"), 0);
        // One saved result with status 0 should show as a badge count of 1.
        waitFor(() -> "1".contentEquals(((TextView) main.findViewById(R.id.oifiMain_hisCount)).getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.oifiMain_hisCount).getVisibility());

        main.findViewById(R.id.oifiMain_history).performClick();
        assertEquals(OifiHisActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receptionTogglesFromTheRabbitBehindTheLicence() throws Exception {
        OifiUiConfig.setAppUserId("app-1");
        // Turning the guide off skips the guide steps covered by the previous test.
        OifiSpManager.setMainPageNeedGuide(false);
        OifiMainActivity main = open(OifiMainActivity.class);
        waitFor(() -> OifiUiInstance.isLoginDataInRAM());
        main.findViewById(R.id.oifiMain_placeholderBtn).performClick();
        // Before behindLicence the sound SDK's licence check refuses, so this tap does not start
        // reception.
        assertFalse(OifiUiSDK.getInstance().isReceiving());

        behindLicence();
        main.findViewById(R.id.oifiMain_placeholderBtn).performClick();
        // Runs the full waitFor loop so reception has time to start.
        waitFor(() -> false);
        assertTrue(OifiUiSDK.getInstance().isReceiving());
        assertEquals(main.getString(R.string.receiving_surprise),
                ((TextView) main.findViewById(R.id.oifiMain_recordingTip)).getText().toString());
        // A third tap toggles reception off again.
        main.findViewById(R.id.oifiMain_placeholderBtn).performClick();
        assertFalse(OifiUiSDK.getInstance().isReceiving());
    }

    @Test
    public void footprintsSearchDeleteAndClear() throws Exception {
        login("app-1", "");
        DbHelper.INSTANCE.save(result("https://shop.test/coffee?__soundbusts__=1", "Coffee"), 0);
        DbHelper.INSTANCE.save(result("https://shop.test/tea?__soundbusts__=2", "Tea"), 0);
        OifiHisActivity his = open(OifiHisActivity.class);
        RecyclerView list = his.findViewById(R.id.rv_oifiui_history);
        // Waiting for at least two rows and then asserting exactly two also catches extra rows.
        waitFor(() -> dataSize(list) >= 2);
        assertEquals(2, dataSize(list));

        EditText search = his.findViewById(R.id.edt_search_info);
        search.setText("Tea");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> dataSize(list) == 1);
        assertEquals(1, dataSize(list));
        // The search must also reach the server replacement as an action named search.
        waitFor(() -> OifiServer.records.stream().anyMatch(r -> r.optString("action").equals("search")));

        search.setText("");
        // Emptying the field brings back both rows without an IME action.
        waitFor(() -> dataSize(list) == 2);
        // Layout creates the view holders needed to click a row's delete control.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_delete).performClick();
        waitFor(() -> dataSize(list) == 1);
        // One of the two records remains in the database as well as in the list.
        assertEquals(1, DbHelper.INSTANCE.queryAllHistoryByStatus(0, null, OifiUiInstance.getUid()).size());

        // The toolbar's right text opens a confirmation dialog, and its positive button clears the
        // list.
        his.findViewById(R.id.toolbar_right_tv).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> dataSize(list) == 0);
        assertTrue(DbHelper.INSTANCE.queryAllHistoryByStatus(0, null, OifiUiInstance.getUid()).isEmpty());
        // The clear must also reach the server as an action named clear.
        waitFor(() -> OifiServer.records.stream().anyMatch(r -> r.optString("action").equals("clear")));
    }

    public static int dataSize(RecyclerView list) {
        // Counts the adapter's data list rather than the rows on screen, so it works before
        // layout.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void smsLoginCountsDownAndBindsThePhone() throws Exception {
        login("app-1", "");
        OifiLoginActivity page = open(OifiLoginActivity.class);
        ((EditText) page.findViewById(R.id.edt_phone_number)).setText("13900000001");
        TextView send = page.findViewById(R.id.tv_send_verify_code);
        send.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts lets later waits on the latest toast see only new messages.
        ShadowToast.reset();
        assertFalse(send.isEnabled());
        // Advancing the main looper by 1100 ms moves the countdown, whose text then ends with s.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(send.getText().toString(), send.getText().toString().endsWith("s"));

        ((EditText) page.findViewById(R.id.edt_verify_code)).setText("000000".equals(OifiServer.lastSmsCode("13900000001")) ? "111111" : "000000");
        // The code typed above is chosen to differ from the last code sent: 111111 if that was
        // 000000, otherwise 000000.
        page.findViewById(R.id.tv_login_confirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        Thread.sleep(600);
        ((EditText) page.findViewById(R.id.edt_verify_code)).setText(OifiServer.lastSmsCode("13900000001"));
        page.findViewById(R.id.tv_login_confirm).performClick();
        // The right code, read from the server replacement, ends the login by finishing the page.
        waitFor(page::isFinishing);
        // Binding is checked on both the server's user record and the local instance.
        assertEquals("13900000001", OifiServer.user(OifiUiInstance.getUid()).getString("mobile"));
        assertTrue(OifiUiInstance.isUserBindPhone());
    }

    @Test
    public void mineShowsCreditsAndTheNicknameIsSavedOnTheServer() throws Exception {
        login("app-1", "");
        // Credits and vouchers are written into the server's user record before the page loads
        // them.
        OifiServer.user(OifiUiInstance.getUid()).put("credits", 30).put("vouchers", 2);
        OifiMineActivity mine = open(OifiMineActivity.class);
        TextView credits = mine.findViewById(R.id.mine_creditsTv);
        waitFor(() -> "30".contentEquals(credits.getText()));
        assertEquals("2", ((TextView) mine.findViewById(R.id.mine_exchangeTv)).getText().toString());
        // a gallery that answers with no picture leaves the avatar as it is
        mine.doOnActivityResult(11, Activity.RESULT_OK, new Intent(), null);

        // The edit page receives the current nickname through the key_origin_nick_name extra.
        Intent edit = new Intent(mine, OifiEditNickActivity.class).putExtra("key_origin_nick_name", "old");
        OifiEditNickActivity nick = Robolectric.buildActivity(OifiEditNickActivity.class, edit).setup().get();
        ((EditText) nick.findViewById(R.id.edt_nick_name)).setText("兔 子");
        // The field drops the space as it is typed, so the saved name has none.
        assertEquals("兔子", ((EditText) nick.findViewById(R.id.edt_nick_name)).getText().toString());
        nick.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(nick::isFinishing);
        // The new name must reach both the server record and the cached user bean.
        assertEquals("兔子", OifiServer.user(OifiUiInstance.getUid()).optString("userName"));
        assertEquals("兔子", OifiUiInstance.getUserBean().getUserName());
    }

    @Test
    public void receiveModeSettingIsSavedAndReachesTheSdk() {
        OifiSettingOifiActivity page = open(OifiSettingOifiActivity.class);
        // Tapping rl_handsonic clears both OifiSpManager.isKeepSonic and OifiUiSDK.isKeepStart;
        // tapping rl_keepsonic sets both again.
        page.findViewById(R.id.rl_handsonic).performClick();
        assertFalse(OifiSpManager.isKeepSonic());
        assertFalse(OifiUiSDK.isKeepStart());
        page.findViewById(R.id.rl_keepsonic).performClick();
        assertTrue(OifiSpManager.isKeepSonic());
        assertTrue(OifiUiSDK.isKeepStart());
    }
}
