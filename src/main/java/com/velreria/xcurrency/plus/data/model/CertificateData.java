package com.velreria.xcurrency.plus.data.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The residence card details typed into the form, sent with the card's photos.
 */
public class CertificateData {

    private final String name;
    private final String cardId;
    private final String place;
    private final String qualification;
    private final String validTerm;

    public CertificateData(Context context, String name, String cardId, String place, String qualification, String validTerm) {
        this.name = name;
        this.cardId = cardId;
        this.place = place;
        this.qualification = qualification;
        this.validTerm = validTerm;
    }

    /**
     * Puts the five details into the given request body under their form names.
     */
    public void writeTo(JSONObject body) throws JSONException {
        body.put("name", name);
        body.put("cardId", cardId);
        body.put("place", place);
        body.put("qualification", qualification);
        body.put("validTerm", validTerm);
    }
}
