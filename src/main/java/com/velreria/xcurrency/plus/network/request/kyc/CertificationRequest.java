package com.velreria.xcurrency.plus.network.request.kyc;

import com.velreria.networktool.retrofit2_rxjava2.BaseRequest;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.POST;

/**
 * Tells the server that the signed-in user finished the face verification, so it records the
 * result; the user is the one whose token the headers carry.
 */
public class CertificationRequest extends BaseRequest {

    interface Api {
        @POST("/api/client/kyc/certification/complete")
        Observable<Response<String>> complete();
    }

    @Override
    public Observable<Response<String>> getObservable() {
        return new RetrofitClient(getHost(), getHeaders()).create(Api.class).complete();
    }
}
