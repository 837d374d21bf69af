/*
 * Stand-in for the OPPO wallet SDK binding: the in-memory wallet of WalletStandInService.
 */
package com.elterix.transit.oem;

public class OppoService extends WalletStandInService {

    public OppoService() {
        super(10201);
    }
}
