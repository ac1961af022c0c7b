/*
 * Holds one payee account's fourteen text fields and an optional pair of identity image
 * references, and turns it to and from JSON object text. serialize writes the keys that
 * deserialize reads, so an account survives a round trip through a stored or sent string.
 * XAccountsQueryResponse builds its accounts through deserialize.
 */
package com.velreria.account.entity.account;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A payee account as the server keeps it, read from and written as JSON.
 */
public class Account implements Serializable {

    /**
     * Text fields start as empty strings, so an account made with the no-argument constructor
     * returns "" from its getters rather than null.
     */
    private String id = "";
    private String account = "";
    private String name = "";
    private String category = "";
    private String baseCurrency = "";
    private String bank = "";
    private String subbranch = "";
    private String cardType = "";
    private String code = "";
    private String cardAttribute = "";
    private String province = "";
    private String city = "";
    private String icNo = "";
    private String phone = "";
    /**
     * Stays null unless deserialize finds a "file" object; while null, serialize leaves the "file"
     * key out.
     */
    private File file;

    public Account() {
    }

    /**
     * Leaves file null and stores the arguments as given, so a null passed here is kept and later
     * dropped from serialize's output.
     */
    public Account(String id, String account, String name, String category, String baseCurrency,
                   String bank, String subbranch, String cardType, String code, String cardAttribute,
                   String province, String city, String icNo, String phone) {
        this.id = id;
        this.account = account;
        this.name = name;
        this.category = category;
        this.baseCurrency = baseCurrency;
        this.bank = bank;
        this.subbranch = subbranch;
        this.cardType = cardType;
        this.code = code;
        this.cardAttribute = cardAttribute;
        this.province = province;
        this.city = city;
        this.icNo = icNo;
        this.phone = phone;
    }

    /**
     * Reads the fields of a JSON account into this one; a malformed text leaves it as it was.
     */
    public Account deserialize(String json) {
        try {
            // Text that is not a JSON object throws here, before any field is touched, which is
            // why a malformed text leaves the account unchanged.
            JSONObject o = new JSONObject(json);
            // optString gives "" for an absent key, so a partial object overwrites earlier values
            // with empty strings rather than keeping them.
            id = o.optString("id");
            account = o.optString("account");
            name = o.optString("name");
            category = o.optString("category");
            baseCurrency = o.optString("baseCurrency");
            bank = o.optString("bank");
            subbranch = o.optString("subbranch");
            cardType = o.optString("cardType");
            code = o.optString("code");
            cardAttribute = o.optString("cardAttribute");
            province = o.optString("province");
            city = o.optString("city");
            icNo = o.optString("icNo");
            phone = o.optString("phone");
            JSONObject f = o.optJSONObject("file");
            // An absent "file" resets any earlier file to null; a present one with a missing side
            // gets "" for that side.
            file = f == null ? null : new File(f.optString("front"), f.optString("reverse"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The account as the JSON that deserialize reads.
     */
    public String serialize() {
        JSONObject o = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a field set to null through the
            // constructor is left out here and comes back as "" after deserialize.
            o.put("id", id).put("account", account).put("name", name).put("category", category)
                    .put("baseCurrency", baseCurrency).put("bank", bank).put("subbranch", subbranch)
                    .put("cardType", cardType).put("code", code).put("cardAttribute", cardAttribute)
                    .put("province", province).put("city", city).put("icNo", icNo).put("phone", phone);
            if (file != null) {
                // A null front or reverse is likewise dropped and read back as "".
                o.put("file", new JSONObject().put("front", file.front).put("reverse", file.reverse));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    public String getId() {
        return id;
    }

    /**
     * Apart from deserialize, the id is the only field that can be changed after construction.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getBank() {
        return bank;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCode() {
        return code;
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

    public String getICNo() {
        return icNo;
    }

    public String getPhone() {
        return phone;
    }

    public File getFile() {
        return file;
    }
}
