/*
 * Stand-in for the Samsung wallet SDK binding: the in-memory wallet of WalletStandInService.
 */
package com.elterix.transit.oem;

public class SamsungService extends WalletStandInService {

    public SamsungService() {
        super(2003);
    }
}
