/*
 * Exposes the Transit SDK to JavaScript as SnowBallUiModule. The pop methods open the SDK's UI
 * from the current activity and hand it LoginActivity as the class; login, logout and destroy pass
 * straight through. The status and card methods each take a Promise and settle it from the SDK's
 * asynchronous callback. They resolve with a boolean or with a map built from the result, and
 * reject on TransitException.
 */
package com.fenrerel.ecard.react;

import android.util.Log;

import com.fenrerel.ecard.LoginActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitUI;
import com.elterix.transit.model.CardDetailsInfo;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.oem.status.Status;

public class SnowBallUiModule extends ReactContextBaseJavaModule {
    /**
     * Context kept from construction; the methods here use getCurrentActivity instead.
     */
    ReactApplicationContext reactContext;

    public SnowBallUiModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "SnowBallUiModule";
    }

    @ReactMethod
    public void snowballSdkPopByCardType(String type) {
        // Each known two-character code selects one CardSubType: for example, 12 opens TECard and
        // 31 opens RSCard. Any other code opens nothing, and a null type throws a
        // NullPointerException at the first equals.
        if (type.equals("00")) {
            TransitUI.pop(getCurrentActivity(), LoginActivity.class, CardSubType.CCard);
        } else if (type.equals("10")) {
            TransitUI.pop(getCurrentActivity(), LoginActivity.class, CardSubType.LECard);
        } else if (type.equals("11")) {
            TransitUI.pop(getCurrentActivity(), LoginActivity.class, CardSubType.NLECard);
        } else if (type.equals("12")) {
            TransitUI.pop(getCurrentActivity(), LoginActivity.class, CardSubType.TECard);
        } else if (type.equals("13")) {
            TransitUI.pop(getCurrentActivity(), LoginActivity.class, CardSubType.RLECard);
        } else if (type.equals("30")) {
            TransitUI.pop(getCurrentActivity(), LoginActivity.class, CardSubType.SCard);
        } else if (type.equals("31")) {
            TransitUI.pop(getCurrentActivity(), LoginActivity.class, CardSubType.RSCard);
        }
    }


    @ReactMethod
    public void snowballSdkPop() {
        // Same pop, with no card subtype argument.
        TransitUI.pop(getCurrentActivity(), LoginActivity.class);
    }


    @ReactMethod
    public void snowballLogin(String cardType, String userId) {
        TransitUI.login(cardType, userId);
    }


    @ReactMethod
    public void snowballLogout() {
        TransitUI.logout();
    }


    @ReactMethod
    public void snowballDestory() {
        // JavaScript calls this method by its exact name, spelling included, so renaming it breaks
        // callers.
        Transit.destroy();
    }

    @ReactMethod
    public void snowballCheckStatus(Promise promise) {
        Transit.checkStatus(new TransitCallback<Status>() {
            @Override
            public void onSuccess(Status result) {
                // Resolves with isServiceAvailable only. A TransitException is rejected with its
                // numeric code turned into the string error code, plus its message.
                boolean isAvailable = result.isServiceAvailable();
                Log.i("isServiceAvailable---", isAvailable + "");
                promise.resolve(isAvailable);

            }

            @Override
            public void onError(TransitException error) {
                promise.reject(String.valueOf(error.getCode()), error.getMessage());
            }
        });


    }


    @ReactMethod
    public void snowballCheckIssueCardStatus(Promise promise) {
        // The Status from this call is read for isIssueCardServiceAvailable, and the promise
        // resolves with that value.
        Transit.checkRechargeServiceStatus(new TransitCallback<Status>() {
            @Override
            public void onSuccess(Status result) {
                Boolean isAvailable = result.isIssueCardServiceAvailable();
                Log.i("isAvailable---", isAvailable + "");
                promise.resolve(isAvailable);

            }

            @Override
            public void onError(TransitException error) {
                promise.reject(String.valueOf(error.getCode()), error.getMessage());
            }
        });


    }

    @ReactMethod
    public void getCardInfo(Promise promise) {
        Transit.getCardInfo(new TransitCallback<Card>() {
            @Override
            public void onSuccess(Card card) {
                WritableMap point = Arguments.createMap();
                point.putString("cardNo", card.getCardNo());
                // Balance goes in as an int; the other three fields go in as strings.
                point.putInt("balance", card.getBalance());
                point.putString("validityDate", card.getValidityDate());
                point.putString("logicCardNo", card.getLogicCardNo());
                promise.resolve(point);
            }

            @Override
            public void onError(TransitException error) {
                Log.i("getCardInfo===", String.valueOf(error));
                // Unlike the status checks, this rejects with the exception object itself rather
                // than its getCode value and message.
                promise.reject(error);
            }
        });

    }

    @ReactMethod
    public void getCardDetailsInfo(String cardNo, Promise promise) {
        // The cardNo from JavaScript is passed to the SDK unchanged. On success, six string fields
        // are copied into the resolved map, each under its getter's own name.
        Transit.getCardDetailsInfo(cardNo, new TransitCallback<CardDetailsInfo>() {
            @Override
            public void onSuccess(CardDetailsInfo result) {
                WritableMap point = Arguments.createMap();
                point.putString("cardNo", result.getCardNo());
                point.putString("issueTime", result.getIssueTime());
                point.putString("cardSubType", result.getCardSubType());
                point.putString("cardTypeDesc", result.getCardTypeDesc());
                point.putString("discountsValidity", result.getDiscountsValidity());
                point.putString("userId", result.getUserId());
                promise.resolve(point);
            }

            @Override
            public void onError(TransitException error) {

                // Rejects with the exception object, as getCardInfo does.
                promise.reject(error);
            }
        });

    }


}
