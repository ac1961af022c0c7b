/*
 * Adapts the shared KYC details form for passports. After inflation it sets the heading, notes and
 * date texts for the passport wording, limits names to Latin letters, middle dot, period or space,
 * requires an ID of exactly 9 letters or digits in capitals, and hides the place field.
 * updateForCurrency is meant to be called after that: it replaces the texts and field titles with
 * a second set of strings and shows or hides the place field for the given currency. It leaves the
 * name and ID rules from inflation in force, so those still apply.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.message;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.velreria.xtransfer.feature.FeatureStrings;

public class KycMessagePassportView extends KycMessageView {

    /**
     * Only texts, titles, hints and the place field change here; the 9-character ID rule from
     * onFinishInflate stays in force.
     */
    public void updateForCurrency(String currency) {
        setMessageTexts(String.format(getContext().getResources().getString(FeatureStrings.xtransfer_write_certificate_info), getContext().getResources().getString(FeatureStrings.xtransfer_certificates_passport)),
                String.format(getContext().getResources().getString(FeatureStrings.xtransfer_same_of_certificate_and_bankInfo), getContext().getResources().getString(FeatureStrings.xtransfer_certificates_passport)),
                getContext().getResources().getString(FeatureStrings.xtransfer_address_same_provided),
                String.format(getResources().getString(FeatureStrings.xtransfer_input_country_note_message),
                        getResources().getString(FeatureStrings.xtransfer_certificates_passport),
                        getResources().getString(FeatureStrings.xtransfer_au)),
                getContext().getString(FeatureStrings.xtransfer_cn_birth),
                getContext().getString(FeatureStrings.xtransfer_cn_expiry));
        surnameView.setItemTitle(getResources().getString(FeatureStrings.xtransfer_cn_first_name));
        surnameView.setInputHint(getResources().getString(FeatureStrings.xtransfer_cn_first_name_hint));
        nameView.setItemTitle(getResources().getString(FeatureStrings.xtransfer_cn_last_name));
        nameView.setInputHint(getResources().getString(FeatureStrings.xtransfer_cn_last_name_hint));
        cardIdView.setItemTitle(getResources().getString(FeatureStrings.xtransfer_cn_passport_no));

        // Both date rows get their titles from the same strings that were passed to
        // setMessageTexts above, so the headings match the notes.
        birthView.setDateTitle(getResources().getString(FeatureStrings.xtransfer_cn_birth), "", true);
        validTermView.setDateTitle(getResources().getString(FeatureStrings.xtransfer_cn_expiry), "", true);

        // TextUtils.equals handles null, so a null currency falls to the else branch and the place
        // field is shown and required. For example, "AUD" hides it and "EUR" shows it.
        if (TextUtils.equals(currency, "AUD")) {
            placeView.setVisibility(GONE);
            placeView.setCanBeEmpty(true);
        } else {
            placeView.setVisibility(VISIBLE);
            // Once the place field is visible it is required, and its filter limit is 200, much
            // longer than the 25 used for names.
            placeView.setFilters(200);
            placeView.setCanBeEmpty(false);
        }
    }

    /**
     * Sets the default passport wording and validation once the child fields exist;
     * updateForCurrency can later change the texts.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setMessageTexts(String.format(getContext().getResources().getString(FeatureStrings.xtransfer_write_certificate_info), getContext().getResources().getString(FeatureStrings.xtransfer_au_passport)),
                String.format(getContext().getResources().getString(FeatureStrings.xtransfer_same_of_certificate_and_bankInfo), getContext().getResources().getString(FeatureStrings.xtransfer_au_passport)),
                getContext().getResources().getString(FeatureStrings.xtransfer_address_same_provided),
                String.format(getResources().getString(FeatureStrings.xtransfer_input_country_note_message),
                        getResources().getString(FeatureStrings.xtransfer_au_passport),
                        getResources().getString(FeatureStrings.xtransfer_au)),
                getContext().getString(FeatureStrings.xtransfer_foreign_birth),
                getContext().getString(FeatureStrings.xtransfer_foreign_expiry));
        // The character class allows Latin letters, the middle dot, a period and whitespace, from
        // 1 to 25 characters in total.
        surnameView.setRegular("[a-zA-Z\\·\\.\\s]{1,25}");
        surnameView.setFilters(25);
        midNameView.setRegular("[a-zA-Z\\·\\.\\s]{1,25}");
        midNameView.setFilters(25);
        nameView.setRegular("[a-zA-Z\\·\\.\\s]{1,25}");
        nameView.setFilters(25);
        // Exactly 9 characters; the LengthFilter stops typing at 9 and AllCaps upper-cases input,
        // but 8 characters can still be typed and will then fail the pattern.
        cardIdView.setRegular("[a-zA-Z0-9]{9,9}");
        cardIdView.setFilters(new InputFilter.LengthFilter(9), new InputFilter.AllCaps());
        placeView.setVisibility(GONE);
        // Hidden by default and allowed to be empty; only updateForCurrency with a currency other
        // than "AUD" makes it visible and required.
        placeView.setCanBeEmpty(true);
    }

    public KycMessagePassportView(Context context) {
        this(context, null);
    }

    public KycMessagePassportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KycMessagePassportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
