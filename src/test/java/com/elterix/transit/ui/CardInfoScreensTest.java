/*
 * Drives the card UI in TransitActivity under Robolectric, with a card already issued on the phone
 * before each test. Tests open the activity, click views reached through data binding, and use
 * await until the navigation destination or list content changes, because SDK results arrive
 * asynchronously on the looper. openFunction finds a home grid entry by its shown label and back
 * returns to the card home. Together they let one test visit several pages in turn from the same
 * home.
 */
package com.elterix.transit.ui;

import static com.elterix.transit.ui.TransitUiRun.await;
import static com.elterix.transit.ui.TransitUiRun.current;
import static com.elterix.transit.ui.TransitUiRun.destination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.Transit;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.ui.card.dialog.CallPhoneDialogFragment;
import com.elterix.transit.ui.databinding.TransitFragmentCardBinding;
import com.elterix.transit.ui.databinding.TransitFragmentCardInfoBinding;
import com.elterix.transit.ui.databinding.TransitFragmentCardTradeListBinding;
import com.elterix.transit.ui.databinding.TransitFragmentFaqBinding;
import com.elterix.transit.ui.databinding.TransitFragmentMineBinding;
import com.elterix.transit.ui.databinding.TransitFragmentOrderDetailsBinding;
import com.elterix.transit.ui.databinding.TransitFragmentOrderListBinding;
import com.elterix.transit.ui.databinding.TransitFragmentServiceNetworkBinding;
import com.elterix.transit.ui.databinding.TransitLayoutCardFunctionItemBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card home's function grid and the pages it opens, and the mine / orders pages. */
@RunWith(RobolectricTestRunner.class)
public class CardInfoScreensTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with a fresh SDK setup and a card paid with 2500. The order page test
        // below expects that single issue order and its 2500 amount.
        TransitUiRun.start();
        TransitUiRun.cardOnPhone("2500");
    }

    /**
     * Clicks the home grid entry whose label equals name. It waits for the adapter to have items
     * and for the configs, then walks the positions, waiting for each holder, because RecyclerView
     * binds holders only once laid out. With no match it throws an AssertionError naming the
     * function.
     */
    static void openFunction(TransitActivity activity, String name) {
        TransitFragmentCardBinding home = DataBindingUtil.getBinding(current(activity).getView());
        RecyclerView grid = home.recyclerView;
        await("function grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        TransitUiRun.awaitConfigs(activity);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // A copy of i for the lambda, which needs an effectively final variable.
            int position = i;
            await("grid item", () -> grid.findViewHolderForAdapterPosition(position) != null);
            TransitLayoutCardFunctionItemBinding item = DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(i).itemView);
            if (name.equals(item.tvName.getText().toString())) {
                item.getRoot().performClick();
                return;
            }
        }
        throw new AssertionError("no function " + name);
    }

    /**
     * Going back from any page the grid opened must land on the card home, so later openFunction
     * calls find the grid again.
     */
    private static void back(TransitActivity activity) {
        activity.onBackPressed();
        await("home", () -> destination(activity) == R.id.CardFragment);
    }

    @Test
    public void functionGridOpensCardInfoTradesOutletsAndFaq() {
        // One wallet payment of 300 gives exactly one consume record. It is counted from the SDK
        // so the trade list can be checked against it.
        assertTrue(com.hihonor.wallet.sdk.SmartcardOpenService.get().pay(300));
        TransitActivity activity = TransitUiRun.open().get();
        Card card = TransitUiRun.sdk(Transit::getCardTradeRecord);
        long consumed = card.getTradeRecords().stream().filter(r -> r.isConsumeType()).count();
        assertEquals(1, consumed);

        openFunction(activity, "卡片信息");
        await("card info", () -> destination(activity) == R.id.CardInfoFragment);
        TransitFragmentCardInfoBinding info = DataBindingUtil.getBinding(current(activity).getView());
        await("card number", () -> info.tvCardNumber.getText().toString().equals(card.getCardNo()));
        back(activity);

        openFunction(activity, "交易记录");
        await("trade list", () -> destination(activity) == R.id.CardTradeListFragment);
        TransitFragmentCardTradeListBinding trades = DataBindingUtil.getBinding(current(activity).getView());
        // The trade list must show exactly as many rows as the consume records counted above, here
        // 1.
        await("records", () -> trades.recyclerView.getAdapter() != null && trades.recyclerView.getAdapter().getItemCount() == consumed);
        back(activity);

        openFunction(activity, "服务网点");
        await("outlets", () -> destination(activity) == R.id.ServiceNetworkFragment);
        TransitFragmentServiceNetworkBinding outlets = DataBindingUtil.getBinding(current(activity).getView());
        await("outlet list", () -> outlets.recyclerView.getAdapter() != null && outlets.recyclerView.getAdapter().getItemCount() > 0);
        await("outlet row", () -> outlets.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The call icon of the first outlet opens a CallPhoneDialogFragment. idle runs the pending
        // fragment transaction before the check.
        outlets.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCall).performClick();
        TransitUiRun.idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CallPhoneDialogFragment));
        back(activity);

        openFunction(activity, "卡片迁移");
        await("migration", () -> destination(activity) == R.id.CardMigrationFragment);
        // The migration link opens the FAQ from inside the migration page, so two backs are
        // needed: one to the migration page, then one to home.
        current(activity).getView().findViewById(R.id.tvMigration).performClick();
        await("migration faq", () -> destination(activity) == R.id.FaqFragment);
        activity.onBackPressed();
        back(activity);

        openFunction(activity, "常见问题");
        await("faq", () -> destination(activity) == R.id.FaqFragment);
        TransitFragmentFaqBinding faq = DataBindingUtil.getBinding(current(activity).getView());
        await("questions", () -> faq.recyclerView.getAdapter() != null && faq.recyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void homeShowsNoticeBannerAndAdvertWhoseLinkOpensInTheHtmlPage() {
        // Opening home loads a notice, an advert dialog and a banner. The dialog must have a view
        // before its image can be clicked.
        TransitActivity activity = TransitUiRun.open().get();
        TransitFragmentCardBinding home = DataBindingUtil.getBinding(current(activity).getView());
        await("notice", () -> "春节期间公交线路调整".equals(home.tvNotify.getText().toString()) && TransitUiRun.visible(home.layoutNotify));
        await("advert dialog", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.elterix.transit.ui.card.dialog.AdvertsDialogFragment && f.getView() != null));
        await("banner", () -> TransitUiRun.visible(home.bannerView));
        androidx.fragment.app.Fragment advert = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.elterix.transit.ui.card.dialog.AdvertsDialogFragment).findFirst().get();
        advert.getView().findViewById(R.id.ivAdverts).performClick();
        // The advert opens the HTML page, and the web view's last loaded address is checked to be
        // an advert page.
        await("html page", () -> destination(activity) == R.id.HtmlFragment);
        com.elterix.transit.ui.databinding.TransitFragmentHtmlBinding html = DataBindingUtil.getBinding(current(activity).getView());
        await("advert page", () -> String.valueOf(org.robolectric.Shadows.shadowOf(html.webView).getLastLoadedUrl()).startsWith("https://127.0.0.1/adverts/"));
    }

    @Test
    public void mineListsTheUsersOrdersAndOpensTheirDetails() {
        TransitActivity activity = TransitUiRun.open().get();
        TransitFragmentCardBinding home = DataBindingUtil.getBinding(current(activity).getView());
        TransitUiRun.awaitConfigs(activity);
        // ivMenu1 in the title bar opens the mine page, clicked only after the configs have
        // loaded.
        home.includeTitle.ivMenu1.performClick();
        await("mine", () -> destination(activity) == R.id.MineFragment);
        TransitFragmentMineBinding mine = DataBindingUtil.getBinding(current(activity).getView());
        mine.layoutOrder.performClick();
        await("orders", () -> destination(activity) == R.id.OrderListFragment);
        TransitFragmentOrderListBinding orders = DataBindingUtil.getBinding(current(activity).getView());
        // The list holds only the issue order from setUp. Its detail shows 2500, the paid amount,
        // not the 2000 the card holds after the fee.
        await("the issue order", () -> orders.recyclerView.getAdapter() != null && orders.recyclerView.getAdapter().getItemCount() == 1);
        TransitUiRun.clickItem(orders.recyclerView, 0);
        await("details", () -> destination(activity) == R.id.OrderDetailsFragment);
        TransitFragmentOrderDetailsBinding details = DataBindingUtil.getBinding(current(activity).getView());
        await("order", () -> details.getOrder() != null);
        assertEquals(2500, details.getOrder().getAmount());
    }
}
