/*
 * Adapts the shared KYC details form for European identity documents. After inflation it narrows
 * the three name fields to 1–25 Latin letters or spaces and hides the place field. setTitle then
 * picks the heading, note and date texts and the ID-number rule for one of two document types, so
 * it should run after inflation has finished.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.message;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.velreria.xtransfer.feature.FeatureStrings;

public class KycEurMessageView extends KycMessageView {

    /**
     * Runs once the layout is inflated, so the fields set up by the superclass exist before these
     * rules are applied to them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Letters and whitespace only, 1 to 25 characters; the 25 passed to setFilters matches the
        // pattern's upper bound.
        surnameView.setRegular("[a-zA-Z\\s]{1,25}");
        surnameView.setFilters(25);
        midNameView.setRegular("[a-zA-Z\\s]{1,25}");
        midNameView.setFilters(25);
        nameView.setRegular("[a-zA-Z\\s]{1,25}");
        nameView.setFilters(25);
        placeView.setVisibility(GONE);
        // The place field is hidden, so it is also marked as allowed to be empty, because the user
        // cannot fill it in.
        placeView.setCanBeEmpty(true);
    }


    public KycEurMessageView(Context context) {
        this(context, null);
    }

    public KycEurMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KycEurMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Switching on a null type throws NullPointerException; an unknown type matches neither case
     * and leaves the texts and ID-number rules as they were.
     */
    public void setTitle(String type) {
        switch (type) {
            case "TYPE_EUR_RESIDENCE":
                setMessageTexts(String.format(getContext().getResources().getString(FeatureStrings.xtransfer_write_certificate_info), getContext().getResources().getString(FeatureStrings.xtransfer_eu_residence)),
                        String.format(getContext().getResources().getString(FeatureStrings.xtransfer_same_of_certificate_and_bankInfo), getContext().getResources().getString(FeatureStrings.xtransfer_eu_residence)), "",
                        getContext().getResources().getString(FeatureStrings.xtransfer_input_nidcard_note_message), getContext().getString(FeatureStrings.xtransfer_foreign_birth),
                        getContext().getString(FeatureStrings.xtransfer_foreign_expiry));
                // The length filter stops typing at 20 characters and AllCaps upper-cases input as
                // it is typed, so "ab12" is entered as "AB12" and passes the 1–20 alphanumeric
                // pattern.
                cardIdView.setRegular("[a-zA-Z0-9]{1,20}");
                cardIdView.setFilters(new InputFilter.LengthFilter(20), new InputFilter.AllCaps());
                break;
            case "TYPE_NATIONAL_IDCARD":
                setMessageTexts(getContext().getResources().getString(FeatureStrings.xtransfer_national_identify_card), String.format(getContext().getResources().getString(FeatureStrings.xtransfer_same_of_certificate_and_bankInfo), getContext().getResources().getString(FeatureStrings.xtransfer_national_identify_card)), "",
                        getContext().getResources().getString(FeatureStrings.xtransfer_input_nidcard_note_message), getContext().getString(FeatureStrings.xtransfer_foreign_birth),
                        getContext().getResources().getString(FeatureStrings.xtransfer_foreign_expiry));
                // Same scheme as the residence case, with a 30-character limit on both the pattern
                // and the length filter.
                cardIdView.setRegular("[a-zA-Z0-9]{1,30}");
                cardIdView.setFilters(new InputFilter.LengthFilter(30), new InputFilter.AllCaps());
                break;
        }

    }
}
