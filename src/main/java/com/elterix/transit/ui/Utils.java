/*
 * Static UI helpers: converting amounts between integer hundredths and two-decimal strings, toasts
 * that tolerate a null context, list dividers, click throttling, a resend countdown on a button, a
 * connectivity check and reformatting of order timestamps.
 */
package com.elterix.transit.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class Utils {
    public static String formatMoney(String money) {
        // "#0.00" always gives two decimals and at least one integer digit, so "5" becomes "5.00"
        // and ".5" becomes "0.50". DecimalFormat rounds HALF_EVEN by default, and null or
        // non-numeric input throws.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(Double.parseDouble(money));
    }

    public static String formatPointToYuan(int point) {
        // Divides by 100 at scale 2 before formatting, so 1234 gives "12.34" and -5 gives "-0.05".
        return formatMoney(new BigDecimal(point).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toString());

    }

    public static int formatYuanToPoint(String amount) {
        // intValue drops the fraction without rounding, so "12.345" gives 1234. A result beyond
        // int range wraps around.
        return new BigDecimal(amount).multiply(new BigDecimal(100)).intValue();
    }

    public static void showToast(Context context, String msg) {
        if (context != null) {
            // A null context shows nothing; a null or empty message shows "Unknown".
            Toast.makeText(context, TextUtils.isEmpty(msg) ? "Unknown" : msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int msgResId) {
        if (context != null) {
            Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void addDivider(Context context, RecyclerView recyclerView) {
        if (context == null) {
            return;
        }
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable d = ResourcesCompat.getDrawable(context.getResources(), R.drawable.transit_sdk_divider, null);
        // If the divider drawable is missing, the default divider is kept.
        if (d != null) {
            divider.setDrawable(d);
        }
        recyclerView.addItemDecoration(divider);
    }

    public static void throttle(final View clickView) {
        clickView.setClickable(false);
        // The interval equals the duration, so only onFinish matters: clicks come back after 2
        // seconds.
        new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                clickView.setClickable(true);
            }
        }.start();
    }

    public static void frozenButton(Button btnSend) {
        btnSend.setEnabled(false);
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label counts down in whole seconds from about 60. On finish the button is
                // enabled again and reads "resend".
                btnSend.setText((millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                btnSend.setEnabled(true);
                btnSend.setText("重新发送");
            }
        };
        countDownTimer.start();
    }

    public static boolean isConnectedNetwork(Context context) {
        // A null context counts as not connected.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isAvailable();
        }
        return false;
    }

    public static String formatOrderDetailsDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "-";
        }
        try {
            // Turns "yyyy-MM-dd HH:mm:ss" text into "yyyy / MM / dd HH:mm:ss". Empty input or text
            // that fails to parse gives "-".
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy / MM / dd HH:mm:ss");
            return dateFormat2.format(dateFormat1.parse(date));
        } catch (Exception e) {
            return "-";
        }
    }
}
