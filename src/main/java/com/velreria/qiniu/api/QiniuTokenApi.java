package com.velreria.qiniu.api;

import f.k;
import f.o.e_2;

import io.reactivex.j;

/**
 * Both endpoints take no arguments and differ only in path.
 */
public interface QiniuTokenApi {

    @e_2("/api/client/qiniu/token")
    j<k<String>> fetchToken();

    @e_2("/api/client/qiniu/private/token")
    j<k<String>> fetchPrivateToken();
}
