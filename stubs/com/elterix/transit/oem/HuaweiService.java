/*
 * Stand-in for the Huawei wallet SDK binding: the in-memory wallet of WalletStandInService.
 */
package com.elterix.transit.oem;

public class HuaweiService extends WalletStandInService {

    public HuaweiService() {
        super(10201);
    }
}
