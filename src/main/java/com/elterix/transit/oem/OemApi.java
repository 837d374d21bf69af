package com.elterix.transit.oem;

import com.google.gson.Gson;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitResult;

import java.lang.reflect.Type;

/**
 * Reads a wallet answer. Codes the vendor wants shown become 11000 with the vendor's text, any
 * other failure the caller's code.
 */
public class OemApi {

    public static <T> TransitResult<T> parse(String json, Type type) {
        TransitResult<T> result;
        try {
            result = new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            throw new TransitException(10053, "钱包应答报文错误");
        }
        if (result == null) {
            throw new TransitException(10053, "钱包应答报文错误");
        }
        return result;
    }

    public static TransitException failure(TransitResult<?> result, int errorCode, String message) {
        if (result.isShowErrorTips()) {
            return new TransitException(11000, result.getMessage());
        }
        return new TransitException(errorCode, message);
    }
}
