/*
 * Rejects any edit that would leave the field holding anything but a whole number with at most the
 * configured count of decimal places.
 */
package com.elterix.transit.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits; //小数的位数

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 重要：将即将输入的字符添加到原字符串，组成新字符串，然后对新字符串进行正则验证
        // 验证规则：([0-9]+(\.[0-9]{0,n})?)? 规定小数位数
        String digit = "([0-9]+(\\.[0-9]{0," + decimalDigits+"})?)?";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(dest.subSequence(0, dstart));
        stringBuilder.append(source.toString());
        stringBuilder.append(dest.subSequence(dend, dest.length()));
        String destText = stringBuilder.toString();
        // With 2 digits, typing 5 after "3.14" gives "3.145", which fails, so "" drops it; null
        // keeps the edit, and empty text passes, so clearing works.
        if (!destText.matches(digit)) {
            return "";
        }
        return null;
    }

}
