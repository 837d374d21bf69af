/*
 * Bridges the card's NFC functions to JavaScript. The tag that was read is held in
 * ReactEnterActivity's static currentNfcModel. handleSelf and readCard open it through an IsoDep
 * adapter, read the card with CpuCardModel and close the tag afterwards. handleSelf shows a dialog
 * of card data whose buttons either emit events to JavaScript or open NfcResultActivity, while
 * readCard returns only the card id. recharge and startExam pass their arguments on to TianYu.
 */
package com.fenrerel.ecard.react;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ReactEnterActivity;
import com.fenrerel.ecard.models.TianYu;
import com.fenrerel.ecard.ui.activity.NfcResultActivity;
import com.fenrerel.ecard.utils.NfcUtil;
import com.fenrerel.utils.Alert;
import com.fenrerel.utils.ViewUtil;
import com.ixtanix.helper.DataHolder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jallania.zoom.nfc.NfcException;
import com.jallania.zoom.nfc.adapters.IsoDepTagAdapter;
import com.jallania.zoom.nfc.card.NfcResult;
import com.jallania.zoom.nfc.card.cpu.CpuCardModel;

import java.io.IOException;

public class ECardNfcModule  extends ReactContextBaseJavaModule {

    private CpuCardModel model;

    /**
     * Set by every constructor call, so it points at the most recently created module; it is null
     * before any module is created.
     */
    private static ECardNfcModule instance = null;
    public ECardNfcModule (ReactApplicationContext reactContext) {
        super(reactContext);
        instance = this;
    }

    public static ECardNfcModule getInstance() { return instance; }

    @ReactMethod
    public void recharge(String tyId, String cardId, int fee, String acc) {
        Activity context = this.getCurrentActivity();
        // When the device lacks usable NFC, only a toast is shown and no recharge starts.
        if (NfcUtil.isAvailable(context)) {
            TianYu.startRecharge(context, acc, cardId, tyId, fee, false);
        } else {
            Alert.showShortToast("本手机不支持nfc设备");
        }
    }

    @Override
    public String getName() {
        return "ECardNfcModule";
    }

    @ReactMethod
    public void isAvailable(Callback callback) {
        // Passes the availability boolean straight to JS, checked against the current activity.
        callback.invoke(NfcUtil.isAvailable(this.getCurrentActivity()));
    }

    /**
     * Emits the map as a device event under the given key; JavaScript listeners subscribed to that
     * name receive it.
     */
    public void notifyObservers(String key, WritableMap map) {
        WritableMap params = map;
        this.getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(key, params);
    }

    /**
     * Same event, with no payload.
     */
    public void notifyObservers(String key) {
        this.getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(key, null);
    }

    // ====================开始自动处理======================

    @ReactMethod
    public void handleSelf() {
        // With no tag held there is nothing to show, and the finally block that closes the tag is
        // never reached.
        if (ReactEnterActivity.currentNfcModel == null) {
            return;
        }
        NfcResult result = null;

        try {
            IsoDepTagAdapter adapter = (IsoDepTagAdapter) ReactEnterActivity.currentNfcModel.getAdapter();
            // A missing adapter is turned into an IOException so that it shares the re-tap toast
            // below.
            if (null == adapter) {
                throw new IOException();
            }
            model = new CpuCardModel(adapter);

            result = model.getCardInfo();

            final Dialog dialog = new Dialog(getCurrentActivity(), R.style.dialog_custom);
            View dialogView = this.getCurrentActivity().getLayoutInflater().inflate(R.layout.dialog_nfc, null);
            final Activity context = this.getCurrentActivity();
            dialog.setContentView(dialogView);

            dialogView.findViewById(R.id._id_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The dialog is shown before its fields are filled; the value setters below update
            // views that are already visible.
            dialog.show();
            // Final copy so the click listener can read the result.
            final NfcResult finalresult = result;
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    switch (v.getId()) {
                        case R.id.main_my_ecard://我的天遇卡
                            // Goes through the static instance, which is this module unless
                            // another one has been constructed since.
                            ECardNfcModule.getInstance().notifyObservers("nfcOpenMyECard");
                            break;
                        case R.id.main_recharge://充值
                            WritableMap map = Arguments.createMap();
                            map.putString("cardId",finalresult.getCardId());
                            ECardNfcModule.this.notifyObservers("nfcOpenRecharge", map);
                            break;
                        case R.id.nfc_query://查询
                            // The result reaches the new activity through DataHolder, keyed by the
                            // target activity class, not through the intent.
                            DataHolder.set(NfcResultActivity.class, finalresult);
                            context.startActivity(new Intent(context, NfcResultActivity.class));
                            break;

                    }
                }

            };
            ((View)dialogView.findViewById(R.id.main_my_ecard)).setOnClickListener(listener);
            ((View)dialogView.findViewById(R.id.main_recharge)).setOnClickListener(listener);
            dialogView.findViewById(R.id.nfc_query).setOnClickListener(listener);

            ViewUtil.setBinddataViewValues(result, dialogView, R.layout.nfc_result);
            ViewUtil.setTextFieldValue(dialogView, R.id.card_number, result.getCardId());
            ViewUtil.setTextFieldValue(dialogView, R.id.id_left, result.getCash());

        } catch (IOException e) {
            Alert.showShortToast("请重新贴卡");
        } catch (NfcException e) {
            Alert.showShortToast("请重新贴卡");
        } finally {
            // The tag is closed after success and after either caught failure.
            ReactEnterActivity.currentNfcModel.close();
        }
    }


    @ReactMethod
    public void readCard(Callback callback) {
        // With no tag held, the callback receives an empty string.
        if (ReactEnterActivity.currentNfcModel != null) {
            String result = "";

            try {
                IsoDepTagAdapter adapter = (IsoDepTagAdapter) ReactEnterActivity.currentNfcModel.getAdapter();
                if (null == adapter) {
                    throw new IOException();
                }
                model = new CpuCardModel(adapter);
                result = model.getCardId();
                callback.invoke(result);
            } catch (IOException e) {
                // On a read failure only the toast appears; the callback is not invoked.
                Alert.showShortToast("请重新贴卡");
            } catch (NfcException e) {
                Alert.showShortToast("请重新贴卡");
            } finally {
                ReactEnterActivity.currentNfcModel.close();
            }
        } else {
            callback.invoke("");
        }
    }

    @ReactMethod
    public void startExam(String cardId) {
        Activity context = this.getCurrentActivity();
        // Passes the card id and the current activity to TianYu.startExam.
        TianYu.startExam(context, cardId);
    }

}
