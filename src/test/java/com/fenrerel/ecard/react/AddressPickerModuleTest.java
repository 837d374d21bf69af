/*
 * Runs AddressPickerModule.selectAddress from the React home screen. The module starts an activity
 * for result with the select-address action, and the test resolves that action to
 * SelectAddressActivity and runs it on the same intent. The test then picks an address, hands the
 * result back to the home screen by hand and reads the map given to the JS callback. Addresses
 * come from the test API server for a user id stored as the logged-in account. A second request
 * that is cancelled must not call the callback.
 */
package com.fenrerel.ecard.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.facebook.react.bridge.ReadableMap;
import com.fenrerel.ecard.Api;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.ui.activity.GatherPageActivity;
import com.fenrerel.ecard.ui.activity.SelectAddressActivity;
import com.fenrerel.models.LocalData;
import com.ixtanix.core.DMAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.ecard.ECardApiServer;

@RunWith(RobolectricTestRunner.class)
public class AddressPickerModuleTest {

    @Test
    public void theChosenAddressReachesTheCallbackAndCancelGivesNothing() throws Exception {
        ECardApiServer server = Api.start();
        // A user id unique to this run keeps addresses that other tests added on the shared server
        // out of this list.
        String user = "u" + System.nanoTime();
        LocalData.write().putString(DMAccount.KEY_ID, user).destroy();
        server.places().addAddress(user, "张三", "13800000001", "福建省", "厦门市", "思明区", "中山路1号", "361001", false);
        // The second address is the default one, its last argument true; its id is kept to check
        // which address came back.
        int home = server.places().addAddress(user, "张三", "13800000001", "福建省", "厦门市", "湖里区", "县后路2号", "361006", true);

        Activity front = Robolectric.buildActivity(GatherPageActivity.class).setup().get();
        AddressPickerModule module = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(AddressPickerModule.class);
        final List<Object> got = new ArrayList<>();
        // The callback keeps each first argument, so the list's size counts the calls.
        module.selectAddress(args -> got.add(args[0]));

        ShadowActivity.IntentForResult request = shadowOf(front).getNextStartedActivityForResult();
        assertEquals("com.fenrerel.ecard.action.SELECT_ADDRESS", request.intent.getAction());
        // The action is resolved through the package manager, the way the system would pick the
        // screen.
        String picker = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(request.intent, 0).activityInfo.name;
        assertEquals(SelectAddressActivity.class.getName(), picker);

        ActivityController<SelectAddressActivity> c = Robolectric.buildActivity(SelectAddressActivity.class, new Intent(request.intent)).setup();
        final ListView list = c.get().findViewById(com.fenrerel.ecard.R.id._list_view);
        // The list loads from the server in the background, so the test waits until both addresses
        // are shown.
        Api.await(() -> list.getAdapter().getCount() == 2);
        // Position 0 holds the default address, the second one added, so the default is listed
        // first.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(c.get().isFinishing());
        // Robolectric does not pass the result between the two activities, so the picker's result
        // code and intent are handed to the home screen, which delivers them to the module.
        shadowOf(front).receiveResult(request.intent, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());

        ReadableMap address = (ReadableMap) got.get(0);
        // The map carries the picked address's id, qu, postcode and default flag as they were
        // added.
        assertEquals(home, address.getInt("id"));
        assertEquals("湖里区", address.getString("qu"));
        assertEquals("361006", address.getString("postcode"));
        assertTrue(address.getBoolean("def"));

        module.selectAddress(args -> got.add(args[0]));
        request = shadowOf(front).getNextStartedActivityForResult();
        shadowOf(front).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick leaves the list at one entry, so the callback is not called on cancel.
        assertEquals(1, got.size());
    }
}
