/*
 * Stand-in for the UnionPay SDK's callback of the phone-wallet (SE pay) query.
 */
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String packageName, String seType, int cardType, Bundle extra);

    void onError(String packageName, String errMsg, String errCode, String errDesc);
}
