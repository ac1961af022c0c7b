/*
 * Subclass of BaseClient that passes the request source, response callback and JSON converter
 * straight to the base constructor and adds no behavior of its own.
 */
package com.velreria.qiniu.network;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestSource;
import com.velreria.networktool.retrofit2_rxjava2.ResponseCallback;

public class QiniuClient extends BaseClient {
    public QiniuClient(RequestSource source, ResponseCallback tokenFetcher, JsonConverter jsonConverter) {
        super(source, tokenFetcher, jsonConverter);
    }
}
