/*
 * Checks rules against the server replacement. Login with the server stopped reports false, and a
 * repeated credits request for one result id pays once. Lookups with missing or malformed input
 * return null or false instead of throwing, and saving one result URL under different
 * __soundbusts__ values keeps a single record. Each test starts from the state that OifiTestBase
 * resets.
 */
package com.miterix.ui2.oifisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.miterix.ui.oifisdk.database.DbHelper;
import com.miterix.ui.oifisdk.database.HistoryBean;
import com.miterix.ui2.oifisdk.business.CreditsBusiness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.oifi.OifiServer;

/** Rules the jobs rest on: login failure, credits once per result, one record per result URL. */
@RunWith(RobolectricTestRunner.class)
public class OifiRulesTest extends OifiTestBase {

    @Test
    public void loginReportsFailureWhenTheServerIsUnreachable() throws Exception {
        OifiServer.stop();
        // A one-slot array lets the callback lambda store the answer; null means no answer has
        // come yet.
        Boolean[] result = new Boolean[1];
        OifiUiRabbit.login("app-1", "", ok -> result[0] = ok);
        waitFor(() -> result[0] != null);
        assertFalse(result[0]);
        assertFalse(OifiUiRabbit.hasLogin());
    }

    @Test
    public void creditsAreGivenOncePerResult() throws Exception {
        login("app-1", "");
        CreditsBusiness.requestCredits("rid-1", "https://shop.test/a");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        CreditsBusiness.requestCredits("rid-1", "https://shop.test/a");
        // A condition that is never true makes waitFor run its full loop, so a second answer, if
        // any, has time to arrive before the toast count is checked.
        waitFor(() -> false);
        assertEquals(1, ShadowToast.shownToastCount());
        // The server's credit total equals a single payment.
        assertEquals(OifiServer.CREDITS_PER_RESULT, OifiServer.user(OifiUiInstance.getUid()).getInt("credits"));
    }

    @Test
    public void aPlaceWithoutACityOrALinkWithBadOptionsIsRefusedNotThrown() throws Exception {
        login("app-1", "");
        OifiServer.addCity("杭州市", "330100", true);
        Object[] cities = new Object[1];
        com.miterix.ui2.oifisdk.business.LocationBusiness.getSupportCity(list -> cities[0] = list);
        waitFor(() -> cities[0] != null);
        // An OifiLocBean with no city set must yield null from the loaded city list.
        assertNull(com.miterix.ui2.oifisdk.live.OifiLocLiveData.getInstance()
                .getCityByName(new com.miterix.ui2.oifisdk.bean.loc.OifiLocBean()));
        // A link whose options parameter is not valid percent-encoding must be rejected with false
        // rather than an exception.
        assertFalse(com.miterix.ui2.oifisdk.utils.OifiLibUtils.isGuajiangUrl("https://shop.test/a?__soundbusoptions__=%25zz"));
    }

    @Test
    public void aResultUrlIsOneRecordAcrossTimestampsAndKeepsItsReadState() throws Exception {
        login("app-1", "");
        DbHelper.INSTANCE.save(RabbitScreensTest.result("https://shop.test/a?x=1&__soundbusts__=100", "A"), 0);
        // A non-null result means the update found the record saved under timestamp 100, although
        // the update names timestamp 200.
        assertNotNull(DbHelper.INSTANCE.updateStatus("https://shop.test/a?x=1&__soundbusts__=200", 1, null));
        DbHelper.INSTANCE.save(RabbitScreensTest.result("https://shop.test/a?x=1&__soundbusts__=300", "A"), 0);
        List<HistoryBean> all = DbHelper.INSTANCE.queryAllHistory(0, OifiUiInstance.getUid());
        // The third save, at timestamp 300, neither adds a row nor resets the status of 1 set
        // above.
        assertEquals(1, all.size());
        assertEquals(1, all.get(0).getStatus());
        assertEquals(0, DbHelper.INSTANCE.queryAllHistoryByStatus(0, null, OifiUiInstance.getUid()).size());
    }
}
