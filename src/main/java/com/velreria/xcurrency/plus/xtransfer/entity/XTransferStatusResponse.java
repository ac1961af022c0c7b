/*
 * Parses a status response into passed and failed lists of OneStatus plus a Kyc object, and
 * answers questions about them. deserialize must run first, because every query reads the lists or
 * kyc that it fills. The count checks look at list sizes alone; the single-failed checks inspect
 * the first failed entry's currencies and globalStatus; the remaining state checks delegate to
 * kyc.
 */
package com.velreria.xcurrency.plus.xtransfer.entity;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class XTransferStatusResponse extends JsonConverter<XTransferStatusResponse> {

    /**
     * Filled only by deserialize, which appends; calling it twice on one instance would add
     * duplicate entries.
     */
    public ArrayList<OneStatus> passeds = new ArrayList<OneStatus>();
    public ArrayList<OneStatus> faileds = new ArrayList<OneStatus>();

    /**
     * Stays null when the JSON has no "kyc" key, so orderCount and the isProcessing through
     * isRejected methods then throw NullPointerException.
     */
    public Kyc kyc;

    public int orderCount() {
        return kyc.orderCount;
    }

    public int getAllFailedNumbers() {
        return faileds.size();
    }

    public int getAllStatusNumbers() {
        return passeds.size() + faileds.size();

    }

    public boolean isNoStatus(){
        return passeds.size() == 0 && faileds.size() == 0;
    }

    public boolean isSinglePassed(){
        return 1 == passeds.size() && faileds.size() == 0;

    }

    public boolean isSingleFailed(){
        return 1 == faileds.size() && passeds.size() == 0;

    }

    public boolean isOnlyMorePassed(){
        return 1 < passeds.size() && faileds.size() == 0;

    }

    public boolean isOnlyMoreFailed(){
        return 1 < faileds.size() && passeds.size() == 0;

    }

    public boolean isProcessing(){
        return kyc.isProcessing();
    }

    public boolean isPassed(){
        return kyc.isPassed();
    }

    public boolean isFailed(){
        return kyc.isFailed();
    }

    public boolean isExist(){
        return kyc.isExist();
    }

    public boolean isRejected(){
        return kyc.isRejected();
    }


    /**
     * Requires at least one failed entry, e.g. after isSingleFailed; reads faileds.get(0). The
     * pair is built by concatenation: sellCur "JPY" and buyCur "CNY" give "JPYCNY". For "easypay"
     * the entry must be that pair; for any other channel it must be a different pair; both also
     * need globalStatus "process_x_kyc_failed".
     */
    public boolean isSingleKycFailed(String payChannel){
        OneStatus status = faileds.get(0);
        if(TextUtils.equals("easypay",payChannel)){
            return TextUtils.equals("JPYCNY",status.sellCur+status.buyCur) && TextUtils.equals("process_x_kyc_failed",status.globalStatus);
        }
        return !TextUtils.equals("JPYCNY",status.sellCur+status.buyCur)
                && TextUtils.equals("process_x_kyc_failed",status.globalStatus);
    }

    /**
     * Like the other single-failed checks, this throws IndexOutOfBoundsException if faileds is
     * empty.
     */
    public boolean isSingleJpSupplyMessageFailed(){
        OneStatus status = faileds.get(0);
        return TextUtils.equals("process_x_payment_adding",status.globalStatus);
    }

    public boolean isSingleReceiveAccountFailed(){
        OneStatus status = faileds.get(0);
        return TextUtils.equals("process_x_user_payment_error",status.globalStatus);
    }


    /**
     * Checks only passeds, matching both currencies exactly; TextUtils.equals treats two nulls as
     * equal.
     */
    public boolean isContainCurrencyPairPassed(String sell,String buy){
        for (OneStatus status : passeds){
            if(TextUtils.equals(status.sellCur,sell) && TextUtils.equals(status.buyCur,buy))
                return true;
        }
        return false;
    }


    @Override
    public XTransferStatusResponse deserialize(String content) throws Exception {

        JSONObject jsonObject = new JSONObject(content);
        if (jsonObject.has("passed")) {

            JSONArray jsonArray = jsonObject.getJSONArray("passed");

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is read back as JSON text and parsed by a new OneStatus.
                OneStatus one = new OneStatus().deserialize(jsonArray.getString(i));
                passeds.add(one);
            }
        }

        if (jsonObject.has("failed")) {

            JSONArray failedArray = jsonObject.getJSONArray("failed");

            for (int i = 0; i < failedArray.length(); i++) {
                OneStatus one = new OneStatus().deserialize(failedArray.getString(i));
                faileds.add(one);
            }
        }

        // The nested object is passed on as text for Kyc to parse.
        if (jsonObject.has("kyc"))
            kyc = new Kyc().deserialize(jsonObject.getString("kyc"));

        return this;
    }

    @Override
    public JSONObject serialize(XTransferStatusResponse obj) throws Exception {
        return null;
    }
}
