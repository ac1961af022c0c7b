/*
 * Parses the error body returned when confirming an order and answers which known failure it is.
 * deserialize reads the top-level status and message plus a limitCount nested under data; the
 * is-methods then each compare status against one fixed code, so at most one of them is true for a
 * response, and all are false when status was missing and stays 0.
 */
package com.velreria.xtransfer.feature.remittance.order.entity.confirm_order;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/*
确认订单返回失败数据
 */
public class ConfirmOrderResponseError extends JsonConverter<ConfirmOrderResponseError> {

    public String message;//服务端描述信息

    public int status;//错误码

    private static final int ERROR_BLACKLIST = 10017;//黑名单
    private static final int ERROR_TRANSFER_CRASH = 10018;//处理异常
    private static final int ERROR_DAY_LIMIT = 10020;//一单日汇款次数达到上限
    private static final int ERROR_MONTH_LIMIT = 10029;//一单月汇款次数达到上限
    private static final int ERROR_RECEIVE_ACCOUNT_HAS_ORDER = 10036; //收款账户已有订单
    private static final int ERROR_EXPLORER_SUSPENDED_SERVICES = 10030;//暂停服务
    private static final int ERROR_OVER_DAY_TRADE_LIMIT = 10037; //超过每日交易限额
    private static final int ERROR_OVER_MONTH_TRADE_LIMIT = 10038; //超过每月交易限额
    private static final int ERROR_PHONE_BLACKLIST = 10006;

    public int limitCount;//次数限制

    @Override
    public ConfirmOrderResponseError deserialize(String jsonString) throws Exception {
        JSONObject json = new JSONObject(jsonString);

        if(json.has("status")){
            this.status = json.getInt("status");
        }

        // limitCount is read only from inside the data object; a missing data, or a data without
        // limitCount, leaves it 0. A data value that is not an object makes getJSONObject throw,
        // and the exception leaves deserialize.
        if(json.has("data")){
            JSONObject dataJson = json.getJSONObject("data");

            if(dataJson.has("limitCount")){
                this.limitCount = dataJson.getInt("limitCount");
            }
        }

        if(json.has("message")){
            this.message = json.getString("message");
        }

        return this;
    }

    @Override
    public JSONObject serialize(ConfirmOrderResponseError entity) throws Exception {
        return null;
    }

    /**
     * Like the checks below, this depends on deserialize having run first; on a fresh object
     * status is 0 and every check returns false.
     */
    public boolean isBlackList(){
        return status == ERROR_BLACKLIST;
    }

    public boolean isTransferCrash(){
        return status == ERROR_TRANSFER_CRASH;
    }

    public boolean isDayLimitCountStatus(){
        return status == ERROR_DAY_LIMIT;
    }

    public boolean isMonthLimitCountStatus(){
        return status == ERROR_MONTH_LIMIT;
    }

    public boolean isReceiveAccountHasOrder(){
        return status == ERROR_RECEIVE_ACCOUNT_HAS_ORDER;
    }

    public boolean isExplorerSuspendedServices(){
        return status == ERROR_EXPLORER_SUSPENDED_SERVICES;
    }

    public boolean isPhoneBlacklist(){
        return status == ERROR_PHONE_BLACKLIST;
    }

    public boolean isOverDayTradeLimit(){
        return status == ERROR_OVER_DAY_TRADE_LIMIT;
    }

    public boolean isOverMonthTradeLimit(){
        return status == ERROR_OVER_MONTH_TRADE_LIMIT;
    }
}
