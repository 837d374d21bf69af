package com.cyrobex.lib_cyrobex;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.provider.Settings;

import com.cyrobex.lib_cyrobex.charge.BoardChargeManager;
import com.cyrobex.lib_cyrobex.charge.ChargeHandler;
import com.cyrobex.lib_cyrobex.nfc.CardInfo;
import com.cyrobex.lib_cyrobex.nfc.NfcCardReader;
import com.cyrobex.lib_cyrobex.nfc.reader.CardReader2;

/**
 * 贴卡充值、确认及年审：读卡（NfcCardReader），与充值服务器交互（BoardChargeManager），
 * 执行卡片指令（ChargeHandler）。结果通过ResultRetrun / ValidateResultRetrun回调。
 */
public class ChargeApi {

    /** 读卡失败 */
    public static final int ERROR_READ = 20005;

    /** 商户编号 */
    public static String unitCode = "ecard";

    private static final int STEP_VALIDATE = 1;
    private static final int STEP_CHARGE = 2;
    private static final int STEP_CONFIRM = 3;

    private final Activity activity;

    public ChargeApi(Activity activity) {
        this.activity = activity;
    }

    private String imei() {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static String strip(String reply) {
        if (reply != null && reply.endsWith("9000")) {
            return reply.substring(0, reply.length() - 4);
        }
        return reply == null ? "" : reply;
    }

    /**
     * Reads the card of the intent's tag; null when no card could be read.
     */
    private CardInfo read(NfcCardReader reader, Intent intent) {
        CardInfo info = intent == null ? null : reader.readCard(intent);
        if (info == null) {
            return null;
        }
        info.data0005 = strip(info.zipCode);
        info.data0015 = strip(info.appInfo);
        info.cardPan = info.cardNo;
        String select = info.cardNo.length() == 19 ? "00A4040008A000000632010105" : "00a40000023f01";
        info.info = strip(reader.getChannel().readBalance(select));
        return info;
    }

    /**
     * One run: the handler's card steps report to this callback, which sends the next request.
     */
    private abstract class Run implements ChargeCallback {
        final NfcCardReader reader = new NfcCardReader(activity);
        BoardChargeManager manager;
        CardInfo card;
        int step = STEP_VALIDATE;

        boolean start(Intent intent) {
            card = read(reader, intent);
            if (card == null) {
                return false;
            }
            ChargeHandler handler = new ChargeHandler(activity, new CardReader2(reader.getChannel()), this) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        super.handleMessage(msg);
                    } catch (RuntimeException e) {
                        // A card step that cannot run ends the load here.
                        e.printStackTrace();
                        onCardError(ERROR_READ, String.valueOf(e.getMessage()));
                    }
                }
            };
            manager = new BoardChargeManager(activity, handler);
            return true;
        }

        @Override
        public void onCardRead(String response) {
            manager.startVerify();
        }

        @Override
        public void onLoadInitialized(String response) {
        }

        @Override
        public void onCardResponseEmpty(String sequence) {
        }

        @Override
        public void onChargeResult(String data, String errorCode) {
        }

        @Override
        public void onConfirmed(String message) {
        }
    }

    /**
     * 充值：校验(2603) → 圈存初始化 → 充值(2703) → 圈存 → 确认(2704)
     */
    public void boardCharge(Intent intent, int type, final String orderCode, final String loginName, final String orderAmount,
                            final String cardNo, final ResultRetrun resultRetrun) {
        Run run = new Run() {
            @Override
            public void cancel() {
                if (step == STEP_VALIDATE) {
                    step = STEP_CHARGE;
                    manager.sendCardNo(card.cardNo);
                } else {
                    resultRetrun.result(0, "", orderCode, orderAmount, card.cardNo);
                }
            }

            @Override
            public void onLoadInitialized(String response) {
                manager.charge(unitCode, imei(), card, strip(response), orderCode, loginName);
            }

            @Override
            public void onCardResponseEmpty(String sequence) {
                resultRetrun.confirmResult(sequence);
            }

            @Override
            public void onChargeResult(String data, String errorCode) {
                step = STEP_CONFIRM;
                manager.chargeConfirm(unitCode, imei(), card, orderCode, data.isEmpty() ? "0" : "1", data);
            }

            @Override
            public void onConfirmed(String message) {
                resultRetrun.result(0, message, orderCode, orderAmount, card.cardNo);
            }

            @Override
            public void onCardError(int code, String message) {
                resultRetrun.fail(code, message);
            }

            @Override
            public void onChargeError(int code, String message) {
                resultRetrun.fail(code, message);
            }
        };
        if (!run.start(intent)) {
            resultRetrun.fail(ERROR_READ, "读卡失败，请重新贴卡");
            return;
        }
        run.manager.validate(unitCode, imei(), run.card, "", loginName, orderCode);
    }

    /**
     * 写卡未完成后再次贴卡：确认(2704)
     */
    public void confirm(Intent intent, final String cardNo, final ResultRetrun resultRetrun) {
        Run run = new Run() {
            @Override
            public void cancel() {
                resultRetrun.result(0, "", "", "", card.cardNo);
            }

            @Override
            public void onConfirmed(String message) {
                resultRetrun.result(0, message, "", "", card.cardNo);
            }

            @Override
            public void onCardError(int code, String message) {
                resultRetrun.fail(code, message);
            }

            @Override
            public void onChargeError(int code, String message) {
                resultRetrun.fail(code, message);
            }
        };
        if (!run.start(intent)) {
            resultRetrun.fail(ERROR_READ, "读卡失败，请重新贴卡");
            return;
        }
        run.step = STEP_CONFIRM;
        run.manager.chargeConfirm(unitCode, imei(), run.card, "", "1", run.card.info);
    }

    /**
     * 年审：有效期校验(2603)
     */
    public void validate(Intent intent, final String cardNo, final ValidateResultRetrun resultRetrun) {
        Run run = new Run() {
            @Override
            public void cancel() {
                resultRetrun.validateResult(0, card.cardCode, "", "", card.cardNo);
            }

            @Override
            public void onCardError(int code, String message) {
                resultRetrun.fail(code, message);
            }

            @Override
            public void onChargeError(int code, String message) {
                resultRetrun.fail(code, message);
            }
        };
        if (!run.start(intent)) {
            resultRetrun.fail(ERROR_READ, "读卡失败，请重新贴卡");
            return;
        }
        run.manager.validate(unitCode, imei(), run.card, "", "", "");
    }
}
