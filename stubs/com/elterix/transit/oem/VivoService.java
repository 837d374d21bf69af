/*
 * Stand-in for the vivo wallet SDK binding: the in-memory wallet of WalletStandInService.
 */
package com.elterix.transit.oem;

public class VivoService extends WalletStandInService {

    public VivoService() {
        super(1201);
    }
}
