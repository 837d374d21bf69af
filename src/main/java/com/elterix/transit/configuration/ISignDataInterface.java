package com.elterix.transit.configuration;

/**
 * A merchant signer given with a vendor configuration: SignData or SignDataAsync.
 */
public interface ISignDataInterface {
}
