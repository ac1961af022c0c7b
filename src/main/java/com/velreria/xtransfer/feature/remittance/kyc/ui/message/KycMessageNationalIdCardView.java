/*
 * Specializes the KYC message form for two identity-document types, chosen by a type string. After
 * inflation, the place field is hidden and allowed to be empty. setTitle then picks the form texts
 * and the card-number input rules from the type string.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.message;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.velreria.xtransfer.feature.R;

public class KycMessageNationalIdCardView extends KycMessageView {
    /**
     * All constructors chain down to the three-argument one, passing null attributes and a zero
     * default style when these are omitted.
     */
    public KycMessageNationalIdCardView(Context context) {
        this(context,null);
    }

    public KycMessageNationalIdCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KycMessageNationalIdCardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after super.onFinishInflate, so the base class handles inflation first.
        placeView.setVisibility(GONE);
        placeView.setCanBeEmpty(true);
    }

    public void setTitle(String title) {

        // title must not be null, since a switch on a null String throws NullPointerException; any
        // value other than the two cases changes nothing.
        switch (title){
            //国民身份证
            case "TYPE_NATIONAL_IDCARD":
                // The first two texts format the document name into shared templates, the third is
                // left empty, and the last joins the document name with the valid-term label.
                setInfo(String.format(getContext().getResources().getString(R.string.xtransfer_write_certificate_info),getContext().getResources().getString(R.string.xtransfer_national_identify_card))
                        , String.format(getContext().getResources().getString(R.string.xtransfer_same_of_certificate_and_bankInfo),getContext().getResources().getString(R.string.xtransfer_national_identify_card))
                        , ""
                        , getContext().getResources().getString(R.string.xtransfer_input_nidcard_note_message)
                        , getContext().getResources().getString(R.string.xtransfer_national_identify_card)+getContext().getString(R.string.xtransfer_valid_term)
                );
                // Card numbers are capped at 30 characters and uppercased as typed; the residence
                // case below allows only 20.
                cardIdView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30),new InputFilter.AllCaps()});
                break;
            //居住证
            case "TYPE_EUR_RESIDENCE":
                setInfo(
                        String.format(getContext().getResources().getString(R.string.xtransfer_write_certificate_info),getContext().getResources().getString(R.string.xtransfer_residence))
                        , String.format(getContext().getResources().getString(R.string.xtransfer_same_of_certificate_and_bankInfo),getContext().getResources().getString(R.string.xtransfer_residence))
                        , ""
                        , getContext().getResources().getString(R.string.xtransfer_input_nidcard_note_message)
                        , getContext().getString(R.string.xtransfer_residence)+getContext().getString(R.string.xtransfer_valid_term)
                );
                cardIdView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),new InputFilter.AllCaps()});
                break;


        }


    }
}
