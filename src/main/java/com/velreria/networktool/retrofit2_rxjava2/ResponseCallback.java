package com.velreria.networktool.retrofit2_rxjava2;

/**
 * The callback type BaseClient subclasses take; the same calls as RequestCallback.
 */
public interface ResponseCallback extends RequestCallback {
}
