/*
 * Stand-in for the Xiaomi wallet SDK binding: the in-memory wallet of WalletStandInService.
 */
package com.elterix.transit.oem;

public class XiaoMiService extends WalletStandInService {

    public XiaoMiService() {
        super(2003);
    }
}
