/*
 * Reads a transit card over NFC through an IsoDep link wrapped in CardChannel and turns the
 * replies into a CardInfo. readCard takes the tag from an Intent, opens the channel and loads the
 * basic info, trying one application first and falling back to the other when no card number comes
 * back. judgeAid opens its own channel and reports which application answers a select.
 * readCardInfo and readCardRecords reuse the stored channel and currentCard to refresh fields in
 * place, so readCard or judgeAid must run before them.
 */
package com.cyrobex.lib_cyrobex.nfc;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrobex.lib_cyrobex.ChargeConfig;
import com.cyrobex.lib_cyrobex.nfc.channel.CardChannel;
import com.cyrobex.lib_cyrobex.util.LogUtil;

import java.io.IOException;

public class NfcCardReader {
    // 交通联合应用的选择指令
    private static final String ADF_JTB = "00A4040008A000000632010105";
    // 公交应用目录的选择指令
    private static final String APP_ADF = "00a40000023f01";
    // 主目录的选择指令
    private static final String MF = "00a40000023f00";

    private Context context;
    /**
     * Replaced whenever readCard or judgeAid finds a tag; the refresh methods use it as it stands.
     */
    private CardChannel channel;
    /**
     * Set by readCard and possibly null when the card fails the checks; the refresh methods pick
     * the application from its card number length and create a new CardInfo when it is null.
     */
    private CardInfo currentCard;

    public NfcCardReader(Context context) {
        this.context = context;
    }

    public CardChannel getChannel() {
        return channel;
    }


    /**
     * 通过Intent中的扩展信息来获取相应的IC卡的tag通信对象（nfc a||nfc b等）
     */
    public CardInfo readCard(Intent intent) {
        Parcelable p = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (p != null) {
            IsoDep tech = IsoDep.get((Tag) p);
            // Timeout in milliseconds for each exchange with the tag.
            tech.setTimeout(5000);
            channel = new CardChannel(tech);
            // loadCardInfo may return null, which also drops any card kept from an earlier tag.
            currentCard = loadCardInfo();
            return currentCard;
        }
        return null;
    }

    /**
     * 获取基本信息
     */
    private CardInfo loadCardInfo() {
        CardInfo cardInfo = null;
        String cardNo;
        String appInfo;
        String zipCode;
        String incomeRecord;
        String holderName;
        String cardIncomeRecords;
        String cardRecords;

        // An empty number from the first application switches every read to the other
        // application's path, where the zip code comes from MF instead of APP_ADF.
        cardNo = channel.readCardNumber(ADF_JTB);
        if (TextUtils.isEmpty(cardNo)) {
            cardNo = channel.readDefaultCardNumber();
            appInfo = channel.readAppInfo(APP_ADF);
            zipCode = channel.readZipCode(MF);
            incomeRecord = channel.readIncomeRecord(APP_ADF);
            holderName = "";
            cardIncomeRecords = "";
            try {
                cardRecords = channel.readCardRecords(APP_ADF);
            } catch (IOException e) {
                e.printStackTrace();
                cardRecords = "";
            }
        } else {
            appInfo = channel.readAppInfo(ADF_JTB);
            zipCode = channel.readZipCode(ADF_JTB);
            incomeRecord = channel.readIncomeRecord(ADF_JTB);
            holderName = channel.readHolderName(ADF_JTB);
            cardIncomeRecords = channel.readIncomeRecords(ADF_JTB);
            try {
                cardRecords = channel.readCardRecords(ADF_JTB);
            } catch (IOException e) {
                e.printStackTrace();
                cardRecords = "";
            }
        }


        // A CardInfo is built only when both zipCode and incomeRecord are longer than 4
        // characters; otherwise null is returned even if a card number was read. Values here are
        // stored as the channel returned them, unlike the refresh methods, which strip a trailing
        // 9000.
        if (!TextUtils.isEmpty(zipCode)
                && !TextUtils.isEmpty(incomeRecord)
                && (zipCode.length() > 4)
                && (incomeRecord.length() > 4)) {
            cardInfo = new CardInfo();
            cardInfo.appInfo = appInfo;
            cardInfo.cardNo = cardNo;
            // Also publishes the card number through the static ChargeConfig.emptyValue, so
            // readers of that field see the most recently loaded card.
            ChargeConfig.emptyValue = cardNo;
            cardInfo.holderName = holderName;
            cardInfo.zipCode = zipCode;
            cardInfo.incomeRecord = incomeRecord;
            cardInfo.incomeRecords = cardIncomeRecords;
            cardInfo.cardRecords = cardRecords;
            if (!TextUtils.isEmpty(incomeRecord)) {
                // For example, a 19-digit number with a 60-character record takes characters 48 to
                // 55, while any other length with a 30-character record takes characters 16 to 23.
                if (cardNo.length() == 19) {
                    // These offsets need incomeRecord to hold at least 56 characters for a
                    // 19-digit card number, or 24 otherwise. The check above only guarantees more
                    // than 4, so a shorter record leaves cardCode unset.
                    if (incomeRecord.length() >= 56) {
                        cardInfo.cardCode = incomeRecord.substring(48, 56);
                    }
                } else if (incomeRecord.length() >= 24) {
                    cardInfo.cardCode = incomeRecord.substring(16, 24);
                }

            }
        }


        return cardInfo;
    }


    /**
     * 通过Intent中的扩展信息来判断是哪个应用的AID，比如交通联合报ADF_JTB，公交报ADF
     */
    public String judgeAid(Intent intent) {
        Parcelable p = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        String aid = null;
        if (p != null) {
            IsoDep tech = IsoDep.get((Tag) p);
            tech.setTimeout(5000);
            // Replaces the channel used by the later read methods but leaves currentCard as it is.
            channel = new CardChannel(tech);
            try {
                aid = channel.select(ADF_JTB);
                // The channel is reset after each select, before the reply is examined.
                channel.reset();

                LogUtil.log("ApiCons.APP_ADF_JTB judgeAID:", aid);

                if (!TextUtils.isEmpty(aid)) {
                    aid = aid.toUpperCase();
                }

                // Only this reply triggers the second select; any other reply, including null, is
                // returned as it is, upper-cased when not empty. An IOException from either select
                // makes the method return null.
                if (TextUtils.equals("6A82", aid)) {
                    aid = channel.select(APP_ADF);

                    LogUtil.log("ApiCons.APP_ADF judgeAID:", aid);

                    channel.reset();
                }

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return aid;
    }


    /**
     * 读取卡片中的流水号和余额等信息
     */
    public CardInfo readCardInfo() {
        String appInfo;
        String zipCode;
        String incomeRecord;
        String cardRecords = "";

        // The application is chosen from the stored card number: 19 characters selects the first
        // application, and anything else, including no stored card, selects the second one, with
        // the zip code read from MF.
        if (currentCard != null && currentCard.cardNo != null && currentCard.cardNo.length() == 19) {
            appInfo = channel.readAppInfo(ADF_JTB);
            zipCode = channel.readZipCode(ADF_JTB);
            incomeRecord = channel.readIncomeRecord(ADF_JTB);
            try {
                cardRecords = channel.readCardRecords(ADF_JTB);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            appInfo = channel.readAppInfo(APP_ADF);
            zipCode = channel.readZipCode(MF);
            incomeRecord = channel.readIncomeRecord(APP_ADF);
            try {
                cardRecords = channel.readCardRecords(APP_ADF);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Creating an empty CardInfo here means the method never returns null, though cardNo then
        // stays unset.
        if (currentCard == null) {
            currentCard = new CardInfo();
        }

        currentCard.appInfo = appInfo;

        // A field is replaced only when its reply ends in 9000, after those four characters are
        // dropped; for example ABCD9000 becomes ABCD. Otherwise the earlier value is kept.
        if (zipCode != null && zipCode.endsWith("9000")) {

            currentCard.zipCode = zipCode.substring(0, zipCode.length() - 4);

        }

        if (incomeRecord != null && incomeRecord.endsWith("9000")) {
            currentCard.incomeRecord = incomeRecord.substring(0, incomeRecord.length() - 4);
            if (currentCard.cardNo != null && currentCard.cardNo.length() == 19) {

                // cardCode is cut from the unstripped record, since stripping only removes the end
                // and leaves the offsets unchanged. A shorter record leaves cardCode unset.
                if (incomeRecord.length() >= 56) {
                    currentCard.cardCode = incomeRecord.substring(48, 56);
                }
            } else if (incomeRecord.length() >= 24) {
                currentCard.cardCode = incomeRecord.substring(16, 24);
            }
        }

        // Always overwritten, with an empty string if reading failed; holderName and incomeRecords
        // are left untouched.
        currentCard.cardRecords = cardRecords;


        return currentCard;
    }


    /**
     * 读取卡片中的流水号等信息
     */
    public CardInfo readCardRecords() {
        // Same refresh as readCardInfo, but it reads the holder name instead of the card records,
        // so cardRecords keeps its earlier value.
        String appInfo = "";
        String zipCode = "";
        String incomeRecord = "";
        String holderName = "";

        if (currentCard != null && currentCard.cardNo != null && currentCard.cardNo.length() == 19) {
            appInfo = channel.readAppInfo(ADF_JTB);
            zipCode = channel.readZipCode(ADF_JTB);
            incomeRecord = channel.readIncomeRecord(ADF_JTB);
            holderName = channel.readHolderName(ADF_JTB);
        } else {
            appInfo = channel.readAppInfo(APP_ADF);
            zipCode = channel.readZipCode(MF);
            incomeRecord = channel.readIncomeRecord(APP_ADF);
        }


        if (currentCard == null) {
            currentCard = new CardInfo();
        }

        currentCard.appInfo = appInfo;

        if (zipCode != null && zipCode.endsWith("9000")) {
            currentCard.zipCode = zipCode.substring(0, zipCode.length() - 4);

        }

        if (incomeRecord != null && incomeRecord.endsWith("9000")) {
            currentCard.incomeRecord = incomeRecord.substring(0, incomeRecord.length() - 4);
            if (currentCard.cardNo != null && currentCard.cardNo.length() == 19) {

                if (incomeRecord.length() >= 56) {
                    currentCard.cardCode = incomeRecord.substring(48, 56);
                }
            } else if (incomeRecord.length() >= 24) {
                currentCard.cardCode = incomeRecord.substring(16, 24);
            }
        }

        // On the second path holderName stays empty and lacks the 9000 ending, so the stored name
        // is kept.
        if (holderName != null && holderName.endsWith("9000")) {
            currentCard.holderName = holderName.substring(0, holderName.length() - 4);
        }
        return currentCard;
    }

}
