package com.velreria.xcurrency.plus.network.task;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.xcurrency.plus.network.request.kyc.CertificationRequest;

/**
 * Runs a CertificationRequest and hands the converted answer to the callback on the main thread.
 */
public class CertificationPresenter extends BaseClient {

    public CertificationPresenter(CertificationRequest request, RequestCallback callback, JsonConverter<?> converter) {
        super(request, callback, converter);
    }
}
