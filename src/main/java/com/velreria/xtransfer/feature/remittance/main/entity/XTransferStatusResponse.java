/*
 * Holds a user's transfer status parsed from JSON: passed and failed transfer records, an optional
 * kyc record and a hasKycPassed flag. deserialize fills the fields and returns this same object;
 * the query methods then classify the record counts and forward kyc state checks to the kyc
 * record.
 */
package com.velreria.xtransfer.feature.remittance.main.entity;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class XTransferStatusResponse extends JsonConverter<XTransferStatusResponse> {

    /**
     * Both lists start empty and deserialize only appends, so parsing twice into one instance
     * duplicates every record.
     */
    public ArrayList<OneStatus> passeds = new ArrayList<>();
    public ArrayList<OneStatus> faileds = new ArrayList<>();

    /**
     * Stays null when the JSON has no kyc key; orderCount and the isExist through isFailed methods
     * then throw NullPointerException.
     */
    public Kyc kyc;
    /**
     * Stays 0 when the JSON has no hasKycPassed key.
     */
    public int hasKycPassed;

    public int getAllStatusNumbers() {
        return passeds.size() + faileds.size();
    }

    //hasKycPassed = 1 且 kyc != null 且 (kyc.exist = false 或者 kyc 失败)
    public boolean isNoOpenExplorer(){
        return (hasKycPassed == 1 && kyc != null && (!kyc.exist || kyc.isFailed()));
    }

    public boolean isNoStatus() {
        return passeds.size() == 0 && faileds.size() == 0;
    }

    //失败的数量
    public int getAllFailedNumbers() {
        return faileds.size();
    }

    public int orderCount() {
        return kyc.orderCount;
    }

    //是否有某个币种对的成功转账
    public boolean isContainCurrencyPairPassed(String sellCur, String buyCur) {
        // The pair match is order sensitive: with a passed record selling JPY and buying CNY,
        // asking for sellCur CNY and buyCur JPY returns false.
        for (OneStatus o : passeds) {
            if (TextUtils.equals(o.sellCur, sellCur) && TextUtils.equals(o.buyCur, buyCur)) {
                return true;
            }
        }
        return false;
    }

    //单个成功
    public boolean isSinglePassed() {
        // With 2 passed and 0 failed, isOnlyMorePassed is true and both single checks are false;
        // with 1 passed and 1 failed, none of the single or only-more checks hold, though
        // getAllStatusNumbers gives 2.
        return 1 == passeds.size() && faileds.size() == 0;
    }

    //单个失败
    public boolean isSingleFailed() {
        return 1 == faileds.size() && passeds.size() == 0;
    }

    /**
     * Reads only the first failed record, so faileds must be non-empty, as after isSingleFailed.
     * For channel easypay the result is true when that record is JPY to CNY with status
     * process_x_kyc_failed; for any other channel the same status counts only when the pair is not
     * JPYCNY.
     */
    public boolean isSingleKycFailed(String channel){
        OneStatus oneStatus = faileds.get(0);
        if (TextUtils.equals("easypay", channel)){
            return TextUtils.equals("JPYCNY", oneStatus.sellCur+oneStatus.buyCur) && TextUtils.equals("process_x_kyc_failed", oneStatus.globalStatus);
        }else {
            return !TextUtils.equals("JPYCNY", oneStatus.sellCur+oneStatus.buyCur) && TextUtils.equals("process_x_kyc_failed", oneStatus.globalStatus);
        }
    }

    //单个失败 收款账户不正确
    public boolean isSingleReceiveAccountFailed() {
        OneStatus oneStatus = faileds.get(0);
        return TextUtils.equals("process_x_user_payment_error", oneStatus.globalStatus);
    }

    //单个失败 日本 账户补充信息
    public boolean isSingleJpSupplyMessageFailed() {
        OneStatus oneStatus = faileds.get(0);
        return TextUtils.equals("process_x_payment_adding", oneStatus.globalStatus);
    }

    //多个成功
    public boolean isOnlyMorePassed() {
        return 1 < passeds.size() && faileds.size() == 0;
    }

    //多个失败
    public boolean isOnlyMoreFailed() {
        return 1 < faileds.size() && passeds.size() == 0;
    }

    public boolean isExist() {
        return kyc.isExist();
    }

    public boolean isPassed() {
        return kyc.isPassed();
    }

    public boolean isRejected() {
        return kyc.isRejected();
    }

    public boolean isProcessing() {
        return kyc.isProcessing();
    }

    public boolean isFailed() {
        return kyc.isFailed();
    }


    @Override
    public XTransferStatusResponse deserialize(String json) throws Exception {
        JSONObject data = new JSONObject(json);

        if (data.has("passed")) {
            JSONArray list = data.getJSONArray("passed");
            for (int i = 0; i < list.length(); i++) {
                // Each array element is fetched as JSON text through getString and parsed by a
                // fresh OneStatus.
                OneStatus status = new OneStatus().deserialize(list.getString(i));
                passeds.add(status);
            }
        }

        if (data.has("failed")) {
            JSONArray list = data.getJSONArray("failed");
            for (int i = 0; i < list.length(); i++) {
                OneStatus status = new OneStatus().deserialize(list.getString(i));
                faileds.add(status);
            }
        }

        if (data.has("kyc")) {
            kyc = new Kyc().deserialize(data.getString("kyc"));
        }

        if (data.has("hasKycPassed")){
            // getInt throws if the value is not numeric, and the exception leaves deserialize with
            // the lists and kyc already filled.
            hasKycPassed = data.getInt("hasKycPassed");
        }
        return this;
    }

    @Override
    public JSONObject serialize(XTransferStatusResponse data) throws Exception {
        return null;
    }
}
