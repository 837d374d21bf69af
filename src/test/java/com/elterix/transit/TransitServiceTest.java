/*
 * Exercises the SDK's after-sale, configuration and content calls against the fresh gateway,
 * wallet and signed-in account that TransitRun.start gives each test. Several tests first put a
 * card on the phone with issue and then walk a multi-step flow, such as verification, refund and
 * card return. They check both the values the gateway returns and the error codes given when a
 * step is repeated or receives blank input. Some tests first add data to the gateway (special
 * holders, repair records) or switch the account with setAccount. This shows that tickets and
 * request signs depend on the account.
 */
package com.elterix.transit;

import static com.elterix.transit.TransitRun.call;
import static com.elterix.transit.TransitRun.error;
import static com.elterix.transit.TransitRun.gateway;
import static com.elterix.transit.TransitRun.issue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elterix.transit.ats.TransitHttpClient;
import com.elterix.transit.model.AdvertsList;
import com.elterix.transit.model.AppUIConfigList;
import com.elterix.transit.model.CardConfigInfo;
import com.elterix.transit.model.CardDetailsInfo;
import com.elterix.transit.model.CardRefundInfo;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.model.HomeNotifyList;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.OrderNo;
import com.elterix.transit.model.PayChannelDiscountList;
import com.elterix.transit.model.PayInputResultInfo;
import com.elterix.transit.model.RealNameVerifyInfo;
import com.elterix.transit.model.RefundOrderDetailsInfo;
import com.elterix.transit.model.RefundTicket;
import com.elterix.transit.model.ServiceNetworkData;
import com.elterix.transit.model.SpecialCardVerificationInfo;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.ticket.TicketDetail;
import com.elterix.transit.ticket.TicketFile;
import com.elterix.transit.ticket.TicketFileList;
import com.elterix.transit.ticket.TicketPager;
import com.elterix.transit.ticket.TicketRefundDetail;
import com.elterix.transit.ticket.TicketRepair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Refunds and card return, configuration and content, feedback tickets and bad-card repairs, through the SDK. */
@RunWith(RobolectricTestRunner.class)
public class TransitServiceTest {

    /**
     * Passed wherever an Alipay authorisation is needed. The flows below contrast it with a blank
     * code, which fails real-name verification, card return and bad-card refund.
     */
    private static final String AUTH_CODE = "auth-code-from-alipay";

    @Before
    public void setUp() throws Exception {
        TransitRun.start();
    }

    @Test
    public void serviceFeeRefundAndCardReturnWithRealNameVerification() {
        // The service charge found after issuing equals the 500 fen issue fee, so the refund
        // further down is expected to return exactly 500.
        issue("2500");
        Card card = call(Transit::getCardInfo);
        CardRefundInfo charge = call(cb -> Transit.getServiceCharge(card.getCardNo(), cb));
        assertTrue(charge.hasServiceCharge());
        assertEquals(500, charge.getServiceChange());
        // Real-name verification takes three steps: an Alipay auth string, then a verify id from a
        // name and ID number, then the verify call with an auth code. The same verify id answers
        // "F" when the code is blank.
        String authInfo = call(cb -> Transit.getPayAuthToken(CardSubType.CCard, cb));
        assertTrue(authInfo.contains("apiname=com.alipay.account.auth"));
        PayInputResultInfo input = call(cb -> Transit.getPayInputInfo(CardSubType.CCard, "张三", "37010219900101123X", cb));
        assertEquals("T", TransitRun.<RealNameVerifyInfo>call(cb -> Transit.realNameVerify(CardSubType.CCard, AUTH_CODE, input.getVerifyId(), cb)).getPassed());
        assertEquals("F", TransitRun.<RealNameVerifyInfo>call(cb -> Transit.realNameVerify(CardSubType.CCard, "", input.getVerifyId(), cb)).getPassed());

        // The refund order reports success at once, and its work number leads to details showing
        // 500. Afterwards no service charge remains, so a second refund fails with 10058.
        OrderNo refund = call(cb -> Transit.refund(AUTH_CODE, "2088000000000001", CardSubType.CCard, cb));
        Order refundOrder = call(cb -> Transit.getOrderDetail(refund.getNo(), cb));
        assertTrue(refundOrder.isRefundSuccess());
        RefundOrderDetailsInfo work = call(cb -> Transit.getRefundOrderDetails(refundOrder.getWorkNo(), cb));
        assertTrue(work.isSuccessful());
        assertEquals(500, work.getRefundAmount());
        assertFalse(TransitRun.<CardRefundInfo>call(cb -> Transit.getServiceCharge(card.getCardNo(), cb)).hasServiceCharge());
        assertEquals(10058, error(cb -> Transit.refund(AUTH_CODE, "2088000000000001", CardSubType.CCard, cb)));

        // card return: a ticket, then the wallet deletes the card and the balance is refunded
        assertEquals(10060, error(cb -> Transit.createDeleteCardOrder("", "", CardSubType.CCard, card.getBalance(), "u1", cb)));
        // With blank auth and account, creating the return fails with 10060. A valid one creates
        // an order in status "1021". deleteCard with its ticket completes it and refunds the 2000
        // captured in card before deletion. The wallet then has no card, and a second delete fails
        // with 10061.
        RefundTicket ticket = call(cb -> Transit.createDeleteCardOrder(AUTH_CODE, "2088000000000001", CardSubType.CCard, card.getBalance(), "u1", cb));
        assertEquals("1021", TransitRun.<Order>call(cb -> Transit.getOrderDetail(ticket.getOrderNo(), cb)).getStatus());
        assertTrue(TransitRun.<Boolean>call(cb -> Transit.deleteCard(ticket.getSnbTicket(), card.getCardNo(), cb)));
        Order returned = call(cb -> Transit.getOrderDetail(ticket.getOrderNo(), cb));
        assertTrue(returned.isRefundSuccess());
        assertEquals(2000, returned.getRefundAmt());
        assertNull(TransitRun.<Card>call(Transit::getCardInfo).getCardNo());
        assertEquals(10061, error(cb -> Transit.deleteCard(ticket.getSnbTicket(), card.getCardNo(), cb)));
    }

    @Test
    public void cardConfigurationAndContent() {
        // UI config comes as one list; its first entry is subtype "00" with its theme colour. The
        // elderly card has a card config, while SSCard gets 10080.
        List<AppUIConfigList> ui = TransitRun.<TransitResultList<AppUIConfigList>>call(Transit::getSdkUIConfig).getList();
        assertEquals("00", ui.get(0).getCardSubType());
        assertEquals("#3295EE", ui.get(0).getAppInfo().getThemeColor());
        CardConfigInfo config = call(cb -> Transit.getSdkCardConfig(CardSubType.LECard, cb));
        assertEquals("e通卡老年卡", config.getAppCodeName());
        assertEquals(10080, error(cb -> Transit.getSdkCardConfig(CardSubType.SSCard, cb)));
        // checkSpecialCard is true for CCard as it stands. For LECard it is true only after the
        // gateway registers account "acc" with "10", so the answer depends on both account and
        // subtype.
        assertTrue(TransitRun.<SpecialCardVerificationInfo>call(cb -> Transit.checkSpecialCard(CardSubType.CCard, "u1", "acc", cb)).isSpecialCard());
        assertFalse(TransitRun.<SpecialCardVerificationInfo>call(cb -> Transit.checkSpecialCard(CardSubType.LECard, "u1", "acc", cb)).isSpecialCard());
        gateway.addSpecialHolder("acc", "10");
        assertTrue(TransitRun.<SpecialCardVerificationInfo>call(cb -> Transit.checkSpecialCard(CardSubType.LECard, "u1", "acc", cb)).isSpecialCard());

        // Adverts for position "P041" return one banner whose link ends in that position code. The
        // notice count and discount channel asserted here are what a freshly reset gateway
        // returns.
        AdvertsList banners = call(cb -> Transit.queryAdverts("", "P041", cb));
        assertEquals(1, banners.getAdvertsList().size());
        assertTrue(banners.getAdvertsList().get(0).getHrefUrl().endsWith("P041"));
        assertEquals(1, TransitRun.<HomeNotifyList>call(Transit::getHomeNotify).getNotificationList().size());
        // Service outlets are grouped into stations; the first station holds two outlets.
        ServiceNetworkData points = call(cb -> Transit.getServiceNetWord(CardSubType.CCard, cb));
        assertEquals(2, points.getServiceStationsList().get(0).getServiceNetworkList().size());
        PayChannelDiscountList discounts = call(cb -> Transit.queryPayChannelDiscount("acc", cb));
        assertEquals("Alipay", discounts.getPayChannelDiscountList().get(0).getPayChannel());

        // Card details need a card number, so a card is issued first; its subtype matches the "00"
        // from the UI config. A blank card number for the service charge fails with 10003, the
        // same code as other blank arguments.
        issue("2500");
        String cardNo = TransitRun.<Card>call(Transit::getCardInfo).getCardNo();
        CardDetailsInfo details = call(cb -> Transit.getCardDetailsInfo(cardNo, cb));
        assertEquals("00", details.getCardSubType());
        assertEquals(10003, error(cb -> Transit.getServiceCharge("", cb)));
    }

    @Test
    public void theRequestSignCoversItsHeaders() {
        // Two identical GET requests are built only to read their sign header. Switching the
        // account in between must change the sign, so account data feeds into it.
        String first = TransitHttpClient.get("/v1/getHomeNotify", new HashMap<>()).request().header("x-snbps-sign");
        Transit.setAccount("13900000000", "u2");
        assertNotEquals(first, TransitHttpClient.get("/v1/getHomeNotify", new HashMap<>()).request().header("x-snbps-sign"));
    }

    @Test
    public void feedbackTicketsWithImages() {
        // Two images are uploaded and one is removed, so the feedback refers only to the kept id.
        // An empty image body fails with 10072.
        TicketFile kept = call(cb -> Transit.uploadImage("a.jpg", "iVBORw0KGgo=", cb));
        TicketFile dropped = call(cb -> Transit.uploadImage("b.jpg", "iVBORw0KGgo=", cb));
        assertEquals(10072, error(cb -> Transit.uploadImage("c.jpg", "", cb)));
        TransitRun.<Map<String, String>>call(cb -> Transit.removeImage(dropped.getId(), cb));
        Map<String, Object> params = new HashMap<>();
        params.put("contactMobile", "13800000000");
        params.put("content", "充值未到账");
        params.put("ticketType", 1);
        params.put("ticketSource", 0);
        params.put("ticketFileIds", new String[]{kept.getId()});
        TransitRun.<Map<String, String>>call(cb -> Transit.sendFeedback(params, cb));

        Map<String, Object> page = new HashMap<>();
        page.put("currentPage", 0);
        page.put("size", 10);
        // The request passes currentPage 0 while the response reports current 1. Total 1 is the
        // single ticket just sent.
        TicketPager pager = call(cb -> Transit.getFeedbackList(page, cb));
        assertEquals(1, pager.getCurrent());
        assertEquals(1, pager.getTotal());
        String ticketId = pager.getRecords().get(0).getId();
        assertTrue(pager.getRecords().get(0).isProcessing());
        Map<String, Object> query = new HashMap<>();
        query.put("ticketId", ticketId);
        // The detail carries one file, the kept image, and showFile returns that image's data
        // unchanged. After resolveTicket, the ticket is no longer processing.
        TicketDetail detail = call(cb -> Transit.getFeedbackDetail(query, cb));
        assertEquals("充值未到账", detail.getTicket().getContent());
        assertEquals(1, detail.getTicketFileList().size());
        TicketFileList files = call(cb -> Transit.showFile(ticketId, cb));
        assertEquals("iVBORw0KGgo=", files.getMainFiles().get(0).getValue());
        TransitRun.<Map<String, String>>call(cb -> Transit.resolveTicket(ticketId, cb));
        assertFalse(TransitRun.<TicketDetail>call(cb -> Transit.getFeedbackDetail(query, cb)).getTicket().isProcessing());
        // another account sees none of them
        Transit.setAccount("13900000000", "u2");
        // The total is scoped to the user in the current configuration, which setAccount has just
        // replaced.
        assertEquals(0, TransitRun.<TicketPager>call(cb -> Transit.getFeedbackList(page, cb)).getTotal());
        // an id in Chinese is an account of its own too
        Transit.setAccount("13900000000", "张三");
        // A non-ASCII id still yields a non-empty configured user id.
        assertFalse(Transit.getConfiguration().getUserId().isEmpty());
    }

    @Test
    public void badCardRepairRefund() {
        // The gateway holds one repair record, WX0001, for this phone, with amounts 1800 and 500.
        // Queries need a sent code, so before any code exists the query fails with 10083.
        gateway.addRepair("WX0001", "13800000000", "2150000000000001", 1800, 500);
        assertEquals(10083, error(cb -> Transit.queryBadCardRefundRecord("WX0001", "13800000000", "000000", cb)));
        assertTrue(TransitRun.<Boolean>call(cb -> Transit.sendValidateCode("13800000000", cb)));
        String otp = gateway.lastOtp("13800000000");
        // The wrong code is chosen to differ from the real one: "111111" if the sent code is
        // "000000", otherwise "000000". Either way the result is 10084. An unknown ticket with the
        // right code gives 10077.
        String wrong = otp.equals("000000") ? "111111" : "000000";
        assertEquals(10084, error(cb -> Transit.queryBadCardRefundRecord("WX0001", "13800000000", wrong, cb)));
        assertEquals(10077, error(cb -> Transit.queryBadCardRefundRecord("WX0002", "13800000000", otp, cb)));
        // With the right code the record shows as pending refund, and the argument-free history
        // lists exactly one record.
        List<TicketRepair> records = call(cb -> Transit.queryBadCardRefundRecord("WX0001", "13800000000", otp, cb));
        assertEquals("待退款", records.get(0).getStatusDesc());
        assertEquals(1, TransitRun.<List<TicketRepair>>call(Transit::queryBadCardRefundHistoryRecord).size());

        // A blank auth code fails with 10079. With AUTH_CODE the refund succeeds, the history
        // status becomes "退款成功", and the details show 1800, the first amount given to addRepair.
        assertEquals(10079, error(cb -> Transit.refundBadCard("WX0001", "", CardSubType.CCard, cb)));
        assertTrue(TransitRun.<Boolean>call(cb -> Transit.refundBadCard("WX0001", AUTH_CODE, CardSubType.CCard, cb)));
        assertEquals("退款成功", TransitRun.<List<TicketRepair>>call(Transit::queryBadCardRefundHistoryRecord).get(0).getStatusDesc());
        List<TicketRefundDetail> details = call(cb -> Transit.queryBadCardRefundDetails("WX0001", "2150000000000001", cb));
        assertEquals(1800, details.get(0).getRefundAmt());
        // A five-digit number is refused by sendValidateCode with 10013.
        assertEquals(10013, error(cb -> Transit.sendValidateCode("12345", cb)));
    }
}
