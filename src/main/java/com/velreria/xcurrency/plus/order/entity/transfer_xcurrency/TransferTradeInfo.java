package com.velreria.xcurrency.plus.order.entity.transfer_xcurrency;

import android.content.Context;

import com.velreria.account.entity.account.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's proof of paying the platform: the order, the platform account paid into and the
 * credential pictures or serial number.
 */
public class TransferTradeInfo {

    public final Context context;
    public String orderId;
    public Account account;
    public List<String> pictureList = new ArrayList<>();

    public TransferTradeInfo(Context context) {
        this.context = context;
    }
}
