package com.velreria.xtransfer.feature.remittance.kyc.ui.message;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.velreria.xtransfer.feature.FeatureStrings;

/**
 * Driver form. The names, card number and place field are set up once, after inflation.
 */
public class KycMessageDriverView extends KycMessageView {

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setMessageTexts(String.format(getContext().getResources().getString(FeatureStrings.xtransfer_write_certificate_info), getContext().getResources().getString(FeatureStrings.xtransfer_au_driver)),
                String.format(getContext().getResources().getString(FeatureStrings.xtransfer_same_of_certificate_and_bankInfo), getContext().getResources().getString(FeatureStrings.xtransfer_au_driver)),
                getContext().getResources().getString(FeatureStrings.xtransfer_input_driver_address),
                String.format(getResources().getString(FeatureStrings.xtransfer_input_country_note_message),
                        getResources().getString(FeatureStrings.xtransfer_au_driver),
                        getResources().getString(FeatureStrings.xtransfer_au)),
                getContext().getString(FeatureStrings.xtransfer_foreign_birth),
                getContext().getString(FeatureStrings.xtransfer_foreign_expiry));
        // Names allow letters, middle dot, period and whitespace, 1 to 25 characters.
        // setFilters(25) enforces the same upper bound while typing.
        surnameView.setRegular("[a-zA-Z\\·\\.\\s]{1,25}");
        surnameView.setFilters(25);
        midNameView.setRegular("[a-zA-Z\\·\\.\\s]{1,25}");
        midNameView.setFilters(25);
        nameView.setRegular("[a-zA-Z\\·\\.\\s]{1,25}");
        nameView.setFilters(25);
        // 5 to 15 letters or digits. The filter stops typing at 15, but fewer than 5 characters
        // can be typed and then fail the regex.
        cardIdView.setRegular("[a-zA-Z0-9]{5,15}");
        cardIdView.setFilters(new InputFilter.LengthFilter(15), new InputFilter.AllCaps());
        // Hidden, so it is marked as allowed empty. Keep the two settings in step.
        placeView.setVisibility(GONE);
        placeView.setCanBeEmpty(true);
    }

    public KycMessageDriverView(Context context) {
        this(context, null);
    }

    public KycMessageDriverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KycMessageDriverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
