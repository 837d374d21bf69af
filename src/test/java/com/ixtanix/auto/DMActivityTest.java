/*
 * Tests the `DMActivity` base through a small `Host` subclass. A field marked `@Model` is filled
 * when the activity is set up. A "recharge/otherList" job started from that model has its result
 * parsed into an `Order` and passed to the `@JobSuccess` method with the same name. A result from
 * an activity started with a callback is routed back to that callback. `Api.start()` supplies the
 * test server that holds the order.
 */
package com.ixtanix.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrerel.ecard.Api;
import com.ixtanix.core.ApiJob;
import com.ixtanix.core.DMLib;
import com.ixtanix.helper.a.Model;
import com.ixtanix.http.api.a.JobSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubs.ecard.ECardApiServer;

/** The screens' base: models injected, API results handed to @JobSuccess methods, results routed to callers. */
@RunWith(RobolectricTestRunner.class)
public class DMActivityTest {

    /**
     * Filled by parsing the job's result; the test reads `fee` and `tyId` back after parsing.
     */
    public static class Order {
        int fee;
        String cardId;
        String tyId;
    }

    public static class OrderModel {
        void otherList(String file05) {
            // The job runs asynchronously; its parsed result is delivered to `Host.onList`, not
            // returned here.
            ApiJob job = DMLib.getJobManager().createObjectApi("recharge/otherList");
            job.put("file05", file05);
            job.put("file15", "");
            job.put("random", "01020304");
            job.execute();
        }
    }

    public static class Host extends DMActivity {
        @Model
        OrderModel model;
        final List<Order> got = new ArrayList<>();

        @Override
        protected void onSetContent(Bundle savedInstanceState) {
        }

        /**
         * The annotation's value equals the path given to `createObjectApi`, which is what ties
         * this method to that job's results.
         */
        @JobSuccess("recharge/otherList")
        public void onList(Order order) {
            got.add(order);
        }
    }

    @Test
    public void modelResultReachesTheJobSuccessMethodParsed() throws Exception {
        ECardApiServer server = Api.start();
        server.addOrder("31050001", "TY778", 1234);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertNotNull(host.model);
        host.model.otherList("0000310500010000");
        // The result comes back on another path, so the test polls until `onList` has run.
        Api.await(() -> host.got.size() == 1);
        assertEquals(1234, host.got.get(0).fee);
        assertEquals("TY778", host.got.get(0).tyId);
        // The order was taken: the next lookup finds none.
        host.model.otherList("0000310500010000");
        // When no order matches, the success method is still called, with null.
        Api.await(() -> host.got.size() == 2);
        assertEquals(null, host.got.get(1));
    }

    @Test
    public void resultOfAStartedActivityGoesToItsCaller() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Object[] got = new Object[3];
        Intent intent = new Intent(host, Activity.class);
        // The callback receives the data, then the result code, then the request code.
        host.startActivityForResult((data, resultCode, requestCode) -> {
            got[0] = data;
            got[1] = resultCode;
            got[2] = requestCode;
        }, intent, 1000);
        Intent data = new Intent().putExtra("k", "v");
        // `receiveResult` delivers the result as if the started activity had finished with it.
        Shadows.shadowOf(host).receiveResult(intent, Activity.RESULT_OK, data);
        assertSame(data, got[0]);
        assertEquals(Activity.RESULT_OK, got[1]);
        assertEquals(1000, got[2]);
        // After the result, `LifeManager` reports the host as the current activity.
        assertSame(host, LifeManager.getCurrent());
    }
}
