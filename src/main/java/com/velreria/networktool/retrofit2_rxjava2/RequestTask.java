package com.velreria.networktool.retrofit2_rxjava2;

/**
 * A BaseClient whose call is given by RequestParams.
 */
public class RequestTask extends BaseClient {

    public RequestTask(RequestParams params, RequestCallback callback, JsonConverter<?> converter) {
        super(params, callback, converter);
    }
}
