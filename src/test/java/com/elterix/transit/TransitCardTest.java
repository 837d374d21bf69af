/*
 * Drives the card's life cycle through the SDK's callback API against the gateway, payment
 * provider and wallet that TransitRun rebuilds before each test. call and error turn each
 * asynchronous SDK call into a plain result or error code, so each test reads as a sequence of
 * steps. issue and pay perform the create, pay and write steps a user goes through. Later
 * assertions rely on the balance, orders and trade records that those earlier steps leave on the
 * card and the gateway.
 */
package com.elterix.transit;

import static com.elterix.transit.TransitRun.call;
import static com.elterix.transit.TransitRun.error;
import static com.elterix.transit.TransitRun.gateway;
import static com.elterix.transit.TransitRun.issue;
import static com.elterix.transit.TransitRun.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elterix.transit.model.CardSubType;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.OrderList;
import com.elterix.transit.model.OrderNo;
import com.elterix.transit.model.TransactionFee;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.oem.status.Status;
import com.hihonor.wallet.sdk.SmartcardOpenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card in the phone's wallet: status, issue, read, recharge, renewal and orders, through the SDK. */
@RunWith(RobolectricTestRunner.class)
public class TransitCardTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with a fresh gateway, a wallet without a card and an unpaid payment
        // provider, with the SDK initialised and the user signed in.
        TransitRun.start();
    }

    @Test
    public void issueCardForPaidOrderThenReadIt() {
        // Before a card exists, the service and issue checks pass and getCardInfo still succeeds,
        // but it returns a card without a number. These tests use that missing number to detect an
        // empty wallet.
        Status status = call(Transit::checkStatus);
        assertTrue(status.isServiceAvailable());
        assertTrue(TransitRun.<Status>call(Transit::checkIssueCardStatus).isIssueCardServiceAvailable());
        assertNull(TransitRun.<Card>call(Transit::getCardInfo).getCardNo());
        TransactionFee fee = call(cb -> Transit.getIssueCardFee(CardSubType.CCard, cb));
        assertEquals(500, fee.getIssueCardFee());

        // issue pays 2500 fen by Alipay and the 500 fee asserted above is taken off, so the card
        // should hold 2500 - 500 = 2000, as checked below.
        String orderNo = issue("2500");

        // After issuing, the order reports status "0000". The issue check and the recharge check
        // then swap results, because a card now exists.
        assertEquals("0000", TransitRun.<Order>call(cb -> Transit.getOrderDetail(orderNo, cb)).getStatus());
        Card card = call(Transit::getCardInfo);
        assertEquals(2000, card.getBalance());
        assertEquals(8, card.getValidityDate().length());
        assertFalse(TransitRun.<Status>call(Transit::checkIssueCardStatus).isIssueCardServiceAvailable());
        assertTrue(TransitRun.<Status>call(Transit::checkRechargeServiceStatus).isRechargeServiceAvailable());
    }

    @Test
    public void unpaidOrderIsNotWrittenToTheCard() {
        // Creating the order alone leaves it in status "1000". Until pay runs, the provider
        // answers unpaid, so writing the card fails with 10070.
        OrderNo orderNo = call(cb -> Transit.createIssueCardOrder(Order.Payment.WeChatPay, "2500", CardSubType.CCard, cb));
        assertEquals("1000", TransitRun.<Order>call(cb -> Transit.getOrderDetail(orderNo.getNo(), cb)).getStatus());
        assertEquals(10070, error(cb -> Transit.issueCard(orderNo.getNo(), cb)));
        // the provider tells the gateway only when it answered paid for this order
        pay(orderNo, Order.Payment.WeChatPay);
        // The same order number now succeeds because pay marked it paid and notified the gateway.
        assertTrue(TransitRun.<Boolean>call(cb -> Transit.issueCard(orderNo.getNo(), cb)));
        // an order is written once
        assertEquals(11000, error(cb -> Transit.issueCard(orderNo.getNo(), cb)));
    }

    @Test
    public void rechargeAddsThePaidAmountAndShowsInRecordsAndOrders() {
        // Balance trace: issue leaves 2000, the paid recharge of 3000 makes 5000, and the wallet's
        // own pay(200) spends 200, giving the 4800 asserted below. Recharging before payment fails
        // with 10063.
        String issueNo = issue("2500");
        OrderNo orderNo = call(cb -> Transit.createRechargeOrder(Order.Payment.Alipay, "3000", CardSubType.CCard, cb));
        assertEquals(10063, error(cb -> Transit.recharge(orderNo.getNo(), cb)));
        pay(orderNo, Order.Payment.Alipay);
        assertTrue(TransitRun.<Boolean>call(cb -> Transit.recharge(orderNo.getNo(), cb)));
        assertTrue(SmartcardOpenService.get().pay(200));

        // Three records are expected, one per balance change made above, and the consume record
        // comes first.
        Card card = call(Transit::getCardTradeRecord);
        assertEquals(4800, card.getBalance());
        assertEquals(3, card.getTradeRecords().size());
        assertTrue(card.getTradeRecords().get(0).isConsumeType());
        // With blank filters and size "20", both orders come back newest first, recharge then
        // issue. The recharge order records the balance before it, 2000. The abnormal category
        // without a card number returns an empty list.
        OrderList orders = call(cb -> Transit.getOrderList(card.getCardNo(), "", "", "20", Order.Category.all, cb));
        assertEquals(2, orders.getOrders().size());
        assertEquals(orderNo.getNo(), orders.getOrders().get(0).getNo());
        assertEquals(issueNo, orders.getOrders().get(1).getNo());
        assertEquals("2000", orders.getOrders().get(0).getBeforeRechargeAmt());
        OrderList none = call(cb -> Transit.getOrderList("", "", "", "20", Order.Category.abnormal, cb));
        assertTrue(none.getOrders().isEmpty());
    }

    @Test
    public void renewalExtendsTheValidityWithoutPayment() {
        // A renewal order skips the pay step and is passed straight to recharge. The balance stays
        // at 2000 because renewal moves no money.
        issue("2500");
        String before = TransitRun.<Card>call(Transit::getCardInfo).getValidityDate();
        OrderNo renewal = call(cb -> Transit.createRenewalOrder(CardSubType.CCard, cb));
        assertTrue(TransitRun.<Boolean>call(cb -> Transit.recharge(renewal.getNo(), cb)));
        Card card = call(Transit::getCardInfo);
        // compareTo is a string comparison; the first test asserts the validity string has eight
        // characters.
        assertTrue(card.getValidityDate().compareTo(before) > 0);
        assertEquals(2000, card.getBalance());
    }

    @Test
    public void orderAmountsAreChecked() {
        // An empty amount gives 10003 and a decimal string like "1.00" gives 10002, so amounts are
        // whole fen in string form.
        assertEquals(10003, error(cb -> Transit.createRechargeOrder(Order.Payment.Alipay, "", CardSubType.CCard, cb)));
        assertEquals(10002, error(cb -> Transit.createRechargeOrder(Order.Payment.Alipay, "1.00", CardSubType.CCard, cb)));
        // the gateway's limits: single top-up up to 500 yuan, first top-up at least 10 yuan after the fee
        assertEquals(10071, error(cb -> Transit.createRechargeOrder(Order.Payment.Alipay, "60000", CardSubType.CCard, cb)));
        // Worked limits: 60000 fen is 600 yuan, above the 500 yuan single top-up. An issue of 1000
        // fen keeps only 1000 - 500 = 500 fen, which is 5 yuan and under the 10 yuan first top-up.
        // Both give 10071.
        assertEquals(10071, error(cb -> Transit.createIssueCardOrder(Order.Payment.Alipay, "1000", CardSubType.CCard, cb)));
        assertEquals(10003, error(cb -> Transit.issueCard("", cb)));
    }

    @Test
    public void walletFailuresReachTheCaller() {
        // One call succeeds before any failure is injected. A wallet failure then arrives through
        // onSuccess as an unavailable status carrying code 11000 and the wallet's tip text, not
        // through onError.
        call(Transit::checkStatus);
        SmartcardOpenService.get().failureCode = 10003; // NFC off: a tip the wallet wants shown
        Status status = call(Transit::checkStatus);
        assertFalse(status.isServiceAvailable());
        assertEquals(11000, status.getCode());
        assertEquals("NFC未开启，请打开NFC", status.getDesc());
        // The same wallet code 10001 maps to a different SDK error per call: 10064 for card info
        // and 10053 for the delete-service check.
        SmartcardOpenService.get().failureCode = 10001;
        assertEquals(10064, error(Transit::getCardInfo));
        assertEquals(10053, error(Transit::checkDeleteServiceStatus));
    }

    @Test
    public void appInfoIsFetchedOnceAndAnUnknownAppCodeFails() {
        // App info is absent until the first SDK call fetches it and stores it in preferences,
        // where the card type is then read.
        assertNull(PreferenceUtils.getAppInfo());
        call(Transit::checkStatus);
        assertEquals("91560000", PreferenceUtils.getAppInfo().getCardType());
        // Resetting the gateway and clearing preferences drops the cached app info. The new
        // configuration keeps the Honor settings but uses appCode "9999", so the next fetch fails
        // with 10012.
        gateway.reset();
        PreferenceUtils.getPreference().edit().clear().commit();
        Transit.instance.configuration = new TransitConfiguration.Builder().appKey("KEY").appCode("9999")
                .honorConfiguration(Transit.getConfiguration().getHonorConfiguration()).build(Transit.getContext());
        assertEquals(10012, error(Transit::getCardInfo));
    }

    @Test
    public void otherMakersWalletsAndUnsupportedPhones() throws Exception {
        // start runs again and replaces the setUp phone with one from another maker. On "HUAWEI",
        // the empty read, the issue and the 2000 balance behave as they do on Honor.
        TransitRun.start("HUAWEI");
        assertNull(TransitRun.<Card>call(Transit::getCardInfo).getCardNo());
        issue("2500");
        assertEquals(2000, TransitRun.<Card>call(Transit::getCardInfo).getBalance());
        // On a phone from a maker whose wallet is not supported, the first card read fails with
        // 10050.
        TransitRun.start("Nokia");
        assertEquals(10050, error(Transit::getCardInfo));
    }
}
