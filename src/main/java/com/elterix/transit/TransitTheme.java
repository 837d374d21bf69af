package com.elterix.transit;

/**
 * Theme of the SDK screens given at init.
 */
public class TransitTheme {

    private String themeColor;

    public void copyWith(TransitTheme theme) {
        if (theme != null && theme.themeColor != null) {
            this.themeColor = theme.themeColor;
        }
    }
}
