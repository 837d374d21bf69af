package com.elterix.transit.oem;

/**
 * Phone makers, matched against Build.MANUFACTURER ignoring case.
 */
public enum Oem {
    XiaoMi, VIVO, OPPO, ONEPLUS, HUAWEI, HONOR, SAMSUNG
}
