/*
 * Signs content asynchronously; the Future yields the signed string once done.
 */
package com.elterix.transit.configuration;

import java.util.concurrent.Future;

public interface SignDataAsync extends ISignDataInterface {

    Future<String> signData(String content);
}
