/*
 * Parses a token endpoint's JSON body into an upload token and, for private requests, a long read
 * from the "e" field. The private flag is fixed at construction and decides whether deserialize
 * reads that field. getDecryptUptoken passes the stored token through CryptoUtil.decrypt.
 */
package com.velreria.qiniu.entity.response;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.crypto.CryptoUtil;

import org.json.JSONObject;

public class QiniuTokenResponse extends JsonConverter<QiniuTokenResponse> {
    private String uptoken;
    /**
     * 私有 token 响应中的 e 字段
     */
    private long time;
    private boolean isPrivate;

    public QiniuTokenResponse(boolean isPrivate){
        this.isPrivate = isPrivate;
    }

    public String getDecryptUptoken() {
        return CryptoUtil.decrypt(getUptoken());
    }

    public long getTime() {
        return time;
    }

    public String getUptoken() {
        return uptoken;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }

    @Override
    public QiniuTokenResponse deserialize(String raw) throws Exception {
        // getString and getLong throw JSONException when a key is absent, so a body lacking
        // "uptoken", or "e" in private mode, fails instead of giving a partly filled object.
        JSONObject js = new JSONObject(raw);
        setUptoken(js.getString("uptoken"));
        if(isPrivate){
            setTime(js.getLong("e"));
        }
        return this;
    }

    @Override
    public JSONObject serialize(QiniuTokenResponse qiniuTokenResponse) throws Exception {
        return null;
    }
}
