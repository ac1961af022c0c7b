package com.velreria.account.entity.account.bank;

import org.json.JSONObject;

/**
 * What the server's card lookup tells of a bank card number: bank, card type and attribute, and
 * where it was issued.
 */
public class CardInfo {

    private final String name;
    private final String cardType;
    private final String cardAttribute;
    private final String province;
    private final String city;
    private final String code;

    public CardInfo(JSONObject json) {
        name = json.optString("name");
        cardType = json.optString("cardType");
        cardAttribute = json.optString("cardAttribute");
        province = json.optString("province");
        city = json.optString("city");
        code = json.optString("code");
    }

    public String getName() {
        return name;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardAttribute() {
        return cardAttribute;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }
}
