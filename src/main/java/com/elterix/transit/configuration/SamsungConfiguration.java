package com.elterix.transit.configuration;

/**
 * Samsung wallet: the service provider id and the merchant signer.
 */
public class SamsungConfiguration<T extends ISignDataInterface> {

    private final String spId;
    private final T signDataInterface;

    public SamsungConfiguration(String spId, T signDataInterface) {
        this.spId = spId;
        this.signDataInterface = signDataInterface;
    }

    public String getSpId() {
        return spId;
    }

    public T getSignDataInterface() {
        return signDataInterface;
    }
}
