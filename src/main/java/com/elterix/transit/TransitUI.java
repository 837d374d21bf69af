/*
 * Launches the transit screens and holds the UI state they share. Each pop call stores a login
 * callback on the single shared instance. It then starts either the caller's activity, when
 * needLogin finds no account, or TransitActivity with a card subtype extra. login and logout write
 * the account into the Transit configuration, which needLogin reads. getThemeColor caches a color
 * taken from the stored UI config, and both tint overloads apply a color to views according to
 * their type.
 */
package com.elterix.transit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elterix.transit.model.AppUIConfigInfo;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.ui.TransitActivity;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public class TransitUI {

    /**
     * The request codes run from 0x65 to 0x6d, that is 101 to 109, one per action, so a result
     * handler can tell which action a sign-in was started for.
     */
    public static final int REQUEST_CODE_SIGN_IN_TO_ISSUE = 0x65;
    public static final int REQUEST_CODE_SIGN_IN_TO_REFUND = 0x66;
    public static final int REQUEST_CODE_SIGN_IN_TO_RECHARGE = 0x67;
    public static final int REQUEST_CODE_SIGN_IN_TO_DELETE_CARD = 0x68;
    public static final int REQUEST_CODE_SIGN_IN_TO_FEEDBACK = 0x69;
    public static final int REQUEST_CODE_SIGN_IN_TO_ORDER = 0x6a;
    public static final int REQUEST_CODE_SIGN_IN_TO_VERIFICATION = 0x6b;
    public static final int REQUEST_CODE_SIGN_IN_TO_RENEWAL = 0x6c;
    public static final int REQUEST_CODE_SIGN_IN_GET_CARD_DETAILS_INFO = 0x6d;

    /**
     * The one shared object holds loginCallback, so each pop call replaces the callback left by
     * the previous one.
     */
    private static final TransitUI instance = new TransitUI();

    /**
     * Color.TRANSPARENT marks the cache as empty. A theme color that itself equals
     * Color.TRANSPARENT is therefore treated as unset and looked up again.
     */
    private static int themeColor = Color.TRANSPARENT;

    private final TransitTheme transitTheme = new TransitTheme();

    private LoginCallback loginCallback;

    public static void init(TransitConfiguration configuration) {
        Transit.init(configuration);
    }

    private static void init(TransitConfiguration configuration, TransitTheme theme) {
        Transit.init(configuration);
        instance.transitTheme.copyWith(theme);
    }

    public static <T extends Activity> void pop(
            Activity caller,
            Class<T> targetClass
    ) {
        // The callback starts targetClass for a result from the given fragment, so the result
        // comes back to that fragment with the passed request code. If the fragment has no
        // activity, the callback does nothing.
        instance.setLoginCallback(((fragment, REQUEST_CODE) -> {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) return;
            fragment.startActivityForResult(new Intent(activity, targetClass), REQUEST_CODE);
        }));
        // With no account, targetClass is started with plain startActivity; otherwise the transit
        // screen opens for CCard.
        if (needLogin()) {
            Intent intent = new Intent(caller, targetClass);
            caller.startActivity(intent);
        } else {
            instance.showTransitUI(caller, CardSubType.CCard);
        }
    }

    public static <T extends Activity> void pop(
            Activity caller,
            Class<T> targetClass,
            CardSubType cardSubType
    ) {
        instance.setLoginCallback((fragment, REQUEST_CODE) -> {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) return;
            fragment.startActivityForResult(new Intent(activity, targetClass), REQUEST_CODE);
        });
        if (needLogin()) {
            Intent intent = new Intent(caller, targetClass);
            caller.startActivity(intent);
        } else {
            // A null cardSubType falls back to CCard, the same subtype the two-argument pop uses.
            instance.showTransitUI(caller, (cardSubType == null) ? CardSubType.CCard : cardSubType);
        }
    }

    private void showTransitUI(Activity activity, CardSubType cardSubType) {
        Intent intent = new Intent();
        intent.setClass(activity, TransitActivity.class);
        // The subtype travels as an intent extra, so TransitActivity must read it back under the
        // same "cardSubType" key.
        intent.putExtra("cardSubType", cardSubType);
        activity.startActivity(intent);
    }

    public static void login(String accountName, String accountToken) {
        Transit.getConfiguration().setAccount(accountName, accountToken);
    }

    public static void logout() {
        Transit.getConfiguration().setAccount(null, null);
    }

    public static boolean needLogin() {
        try {
            // An empty or null account counts as not logged in. A TransitException from the lookup
            // also yields true, while any other exception is rethrown unchanged.
            return TextUtils.isEmpty(Transit.getConfiguration().getAccount());
        } catch (Exception e) {
            // the configuration lookup may throw TransitException without declaring it
            if (e instanceof TransitException) {
                return true;
            }
            throw e;
        }
    }

    public static LoginCallback getLoginCallback() {
        return instance.loginCallback;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public static int getThemeColor() {
        // Only a cached value skips the lookup. If no config or no color string is stored, the
        // default is returned without being cached, so the lookup runs again on the next call.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (themeColor == Color.TRANSPARENT) {
            AppUIConfigInfo appUIConfigInfo = PreferenceUtils.getSdkAppUIConfigInfo();
            if (appUIConfigInfo == null || appUIConfigInfo.getThemeColor() == null) {
                return Color.parseColor("#3295EE");
            }
            themeColor = Color.parseColor(appUIConfigInfo.getThemeColor());
        }
        return themeColor;
    }

    public static void setThemeColor(String color) {
        // Overwrites the cache directly, so later getThemeColor calls skip the stored config. An
        // unparsable string throws before the old value is replaced.
        themeColor = Color.parseColor(color);
    }

    public static void tint(View... views) {
        for (View view : views) {
            // RoundTextView is tested first so that its background is colored through its delegate
            // rather than its text. Any other view type, and any null entry, is skipped.
            if (view instanceof RoundTextView) {
                ((RoundTextView) view).getDelegate().setBackgroundColor(getThemeColor());
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(getThemeColor());
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_IN);
            }
        }
    }


    /**
     * Uses the same dispatch as the one-argument tint, but applies the caller's ARGB color instead
     * of the theme color.
     */
    public static void tint(int color, View... views) {
        for (View view : views) {
            if (view instanceof RoundTextView) {
                ((RoundTextView) view).getDelegate().setBackgroundColor(color);
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
