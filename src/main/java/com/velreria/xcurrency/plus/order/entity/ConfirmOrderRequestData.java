/*
 * A serializable bundle of account, order, channel, activity name and remark for confirming an
 * order; version defaults to "v2".
 */
package com.velreria.xcurrency.plus.order.entity;

import com.velreria.account.entity.account.Account;

import java.io.Serializable;

public class ConfirmOrderRequestData implements Serializable {
    public Account account;
    public Order order;
    public String channel;
    public String version = "v2";
    public String actName;
    public String remark;
}
