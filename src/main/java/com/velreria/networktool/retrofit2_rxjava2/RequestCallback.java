package com.velreria.networktool.retrofit2_rxjava2;

/**
 * Result of a request, called on the main thread: the converted result, or a message when the
 * status is not 2xx, the call fails or the converter throws.
 */
public interface RequestCallback {

    void onSuccess(Object data);

    void onFailure(String errorMessage);
}
