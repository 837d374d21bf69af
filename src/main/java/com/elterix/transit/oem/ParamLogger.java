package com.elterix.transit.oem;

import com.elterix.transit.TransitLogger;

import java.util.Map;

/**
 * Logs the parameters handed to the wallet, after a prefix.
 */
public class ParamLogger {

    public static void log(Map<String, String> params, CharSequence prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append(' ');
        }
        TransitLogger.d(sb.toString());
    }
}
