package com.elterix.transit.ui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：整数位、小数位不超过给定位数，多出的输入被删掉
 */
public class DecimalInputTextWatcher implements TextWatcher {
    /**
     * This is the EditText the watcher was built for, kept as a field.
     */
    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // A leading point becomes "0." before any length check. The insert runs this watcher again
        // on the new text, so this call stops here.
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int point = text.indexOf('.');
        if (point >= 0) {
            // Excess decimals are cut from the end. For example, with 2 decimal digits, "12.345"
            // has its point at 2 and three digits after it, so it is deleted from 5 to 6, giving
            // "12.34".
            if (text.length() - point - 1 > decimalDigits) {
                s.delete(point + decimalDigits + 1, text.length());
            } else if (point > integerDigits) {
                s.delete(integerDigits, point);
            }
        } else if (text.length() > integerDigits) {
            // Without a point, the text is cut to the integer limit, so "123456" becomes "12345".
            s.delete(integerDigits, text.length());
        }
    }
}
