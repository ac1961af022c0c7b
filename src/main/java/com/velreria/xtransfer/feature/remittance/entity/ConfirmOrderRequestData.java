/*
 * Plain serializable holder of public fields for an order confirmation, filled directly by
 * callers; only predictTransferringTime and version start with defaults.
 */
package com.velreria.xtransfer.feature.remittance.entity;

import com.velreria.account.entity.account.Account;

import java.io.Serializable;

public class ConfirmOrderRequestData implements Serializable {
    public Order order;
    public String actName;
    public Account account;
    public String channel;
    public int predictTransferringTime = 72;
    public String version = "v2";

    public String outChannel;
    public String remark;

    //是否是逆向汇率
    public boolean isReverse;

    public boolean isFromKyc;//从KYC订单提交
}
