/*
 * Parses the server's answer that lists the accounts to pay into, turning each array element into
 * an Account and keeping the deposit code beside them.
 */
package com.velreria.account.entity.account.xaccount;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform's accounts an order is paid into, with the deposit code the payer quotes.
 */
public class XAccountsQueryResponse extends JsonConverter<XAccountsQueryResponse> {

    private final List<Account> accounts = new ArrayList<>();
    private String depositCode;

    /**
     * Reads {"status":"1","data":{"accounts":[...],"depositCode":"..."}}.
     */
    @Override
    public XAccountsQueryResponse deserialize(String jsonStr) throws Exception {
        // A reply without a "data" object throws, and the exception reaches the caller, unlike in
        // Account's own parsing.
        JSONObject data = new JSONObject(jsonStr).getJSONObject("data");
        JSONArray list = data.optJSONArray("accounts");
        // Cleared first so that deserializing again replaces the list rather than appending to it;
        // a missing "accounts" array leaves it empty.
        accounts.clear();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                // Each element goes back to text because Account.deserialize reads a string.
                accounts.add(new Account().deserialize(list.getJSONObject(i).toString()));
            }
        }
        // An absent "depositCode" gives "".
        depositCode = data.optString("depositCode");
        return this;
    }

    @Override
    public JSONObject serialize(XAccountsQueryResponse item) throws Exception {
        return null;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public String getDepositCode() {
        return depositCode;
    }
}
