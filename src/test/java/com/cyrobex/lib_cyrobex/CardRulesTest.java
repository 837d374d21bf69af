/*
 * Robolectric tests of card-level rules. They cover two response wrappers that accept only status
 * 9000, and an IsoDepTagAdapter sending comma-chained commands to a TransitCard from the test
 * stubs. They also cover NfcCardReader on two card numbers, ChargeHandler refusing a load over the
 * balance limit, and parsing of Alipay result text. Each test builds its own card and activity,
 * and initializeLoad drives ChargeHandler directly while recording its callbacks in order.
 */
package com.cyrobex.lib_cyrobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.cyrobex.lib_cyrobex.charge.ChargeHandler;
import com.cyrobex.lib_cyrobex.nfc.CardInfo;
import com.cyrobex.lib_cyrobex.nfc.NfcCardReader;
import com.cyrobex.lib_cyrobex.nfc.reader.CardReader2;
import com.fenrerel.paylib.AliUtil;
import com.jallania.zoom.nfc.NfcException;
import com.jallania.zoom.nfc.NfcResponse;
import com.jallania.zoom.nfc.adapters.IsoDepTagAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.vellator.android.nfc.ApduException;
import org.vellator.android.nfc.ApduResponse;

import java.util.ArrayList;
import java.util.List;

import stubs.nfc.TransitCard;

/** Status words, card files and the load's balance limit. */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    @Test
    public void statusWordsOtherThan9000Throw() throws Exception {
        // The trailing 90 00 is removed and the body comes back as hex, so bytes 01 02 give
        // "0102".
        assertEquals("0102", new NfcResponse(new byte[]{1, 2, (byte) 0x90, 0}).validate().getStr());
        try {
            new NfcResponse(new byte[]{0x6A, (byte) 0x82}).validate();
            fail();
        } catch (NfcException e) {
            // The exception message is the status word in lower case, while is() also accepts the
            // upper-case "6A82".
            assertEquals("6a82", e.getMessage());
            assertTrue(e.is("6A82"));
        }
        // ApduResponse strips 9000 the same way, leaving the single body byte as "AB".
        assertEquals("AB", new ApduResponse(new byte[]{(byte) 0xAB, (byte) 0x90, 0}).validate().getStr());
        try {
            new ApduResponse(new byte[]{0x69, (byte) 0x85}).validate();
            fail();
        } catch (ApduException e) {
            assertEquals("6985", e.getMessage());
        }
    }

    @Test
    public void chainedCommandsKeepTheLastReplyAndStopAtAFailure() throws Exception {
        TransitCard card = new TransitCard("3104000000000000001", 700);
        IsoDepTagAdapter adapter = new IsoDepTagAdapter.Factory().createTagAdapter(card.tag());
        adapter.connect();
        // Two commands in one comma-separated string yield one reply, that of the last command.
        // "000002BC" is 700 in hex, the value the card was built with.
        String[] replies = adapter.send(new String[]{"00A4040008A000000632010105,805C000204"});
        assertEquals("000002BC", replies[0]);
        try {
            // The first command of this chain fails with 6A82, and the exception stops the chain.
            adapter.send(new String[]{"00A40000023F01,805C000204"});
            fail();
        } catch (NfcException e) {
            assertTrue(e.is("6A82"));
        }
    }

    @Test
    public void readerFindsTUnionAndLocalCards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both cards are read back with their own number, but only the first has a cardCode
        // asserted.
        CardInfo tUnion = new NfcCardReader(activity).readCard(new TransitCard("3104000000000000002", 1).discoveryIntent());
        assertEquals("3104000000000000002", tUnion.cardNo);
        assertEquals("20301231", tUnion.cardCode);
        CardInfo local = new NfcCardReader(activity).readCard(new TransitCard("1234567812345678", 1).discoveryIntent());
        assertEquals("1234567812345678", local.cardNo);
        // Reading the 16-digit card also leaves its number in ChargeConfig.emptyValue.
        assertEquals(local.cardNo, ChargeConfig.emptyValue);
    }

    /**
     * Drives the handler's messages 13, 5, 7 as the manager sends them (their bundle keys are among the hidden
     * literals, blank here); the load's header carries the INITIALIZE FOR LOAD command with the amount.
     */
    private List<String> initializeLoad(int cardBalance, int amount) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TransitCard card = new TransitCard("3104000000000000003", cardBalance);
        NfcCardReader reader = new NfcCardReader(activity);
        reader.readCard(card.discoveryIntent());
        final List<String> calls = new ArrayList<>();
        // Each callback appends a short tag, including any error code, so the list shows the order
        // in which the handler called back.
        ChargeHandler handler = new ChargeHandler(activity, new CardReader2(reader.getChannel()), new ChargeCallback() {
            public void onCardError(int code, String message) { calls.add("cardError " + code); }
            public void cancel() { calls.add("cancel"); }
            public void onChargeError(int code, String message) { calls.add("chargeError " + code); }
            public void onLoadInitialized(String response) { calls.add("initialized"); }
            public void onCardResponseEmpty(String sequence) { calls.add("empty"); }
            public void onChargeResult(String data, String errorCode) { calls.add("result"); }
            public void onConfirmed(String message) { calls.add("confirmed"); }
            public void onCardRead(String response) { calls.add("read"); }
        });
        // Amount 10000 becomes "00002710", so the header is "805000020B01", then "00002710", then
        // "112233445566".
        String header = "805000020B01" + String.format("%08X", amount) + "112233445566";
        // handleMessage is called directly, so each message is handled at once rather than through
        // the looper.
        for (int what : new int[]{13, 5}) {
            Message m = Message.obtain(handler, what);
            Bundle b = new Bundle();
            b.putString("", header);
            m.setData(b);
            handler.handleMessage(m);
        }
        try {
            // Selects the application on the reader's channel before message 7. An IOException
            // becomes an AssertionError, so the helper needs no throws clause.
            reader.getChannel().select("00A4040008A000000632010105");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Message 7 carries no bundle.
        handler.handleMessage(Message.obtain(handler, 7));
        return calls;
    }

    @Test
    public void loadOverTheBalanceLimitIsRefused() {
        // 950.00 on the card + 100.00 to load > 1000.00. (Within the limit the handler pads the sequence with
        // a hidden literal and does not return, so only the refusal is run here.)
        assertEquals("[read, cancel, chargeError 20009]", initializeLoad(95000, 10000).toString());
    }

    @Test
    public void alipayResultTextSplitsIntoItsFields() {
        // Fields are split on ";" and each value loses its braces, so resultStatus gives "6001"
        // and memo gives its bare text.
        assertEquals("6001", AliUtil.string2JSON("resultStatus={6001};memo={用户取消};result={}", ";").get("resultStatus"));
        assertEquals("用户取消", AliUtil.string2JSON("resultStatus={6001};memo={用户取消};result={}", ";").get("memo"));
        // A null input gives an empty result rather than an exception.
        assertTrue(AliUtil.string2JSON(null, ";").isEmpty());
    }
}
