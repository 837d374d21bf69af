/*
 * Signs content synchronously, returning the signed string to the caller.
 */
package com.elterix.transit.configuration;

public interface SignData extends ISignDataInterface {

    String signData(String content);
}
