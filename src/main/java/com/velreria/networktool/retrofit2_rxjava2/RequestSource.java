package com.velreria.networktool.retrofit2_rxjava2;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Gives the HTTP call of one request; the call runs when a client subscribes.
 */
public interface RequestSource {

    Observable<Response<String>> getObservable();
}
