package com.elterix.transit;

/**
 * Result of an SDK call. A TransitException thrown from onSuccess is handed to onError by
 * Transit.notifySuccess.
 */
public interface TransitCallback<T> {

    void onSuccess(T result) throws TransitException;

    void onError(TransitException e);
}
