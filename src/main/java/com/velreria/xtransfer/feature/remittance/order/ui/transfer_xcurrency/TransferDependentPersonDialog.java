/*
 * Shows a tip dialog in which a given name note is highlighted inside a formatted message. The
 * constructor inflates the layout, binds its three text views, sets their typefaces and wires two
 * buttons. Both buttons dismiss the dialog, and the help button also opens the help page first.
 * onCreate sets the window height, and showTip fills the text and then shows the dialog.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.transfer_xcurrency;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.ui.dialog.BaseDialog;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xtransfer.feature.R;
import com.velreria.xtransfer.feature.R2;
import com.velreria.xtransfer.feature.util.DependentPersonTip;

import base.util.ui.display.DensityUtils;

public class TransferDependentPersonDialog extends BaseDialog {

    @BindView(R2.id.transfer_tip_content)
    TextView transferTipContent;
    @BindView(R2.id.donot_know_how_to_edit)
    TextView donotKnowHowToEdit;
    @BindView(R2.id.i_know)
    TextView iKnow;

    public TransferDependentPersonDialog(@NonNull Context context) {
        super(context);

        // Inflating with a null parent means the root view has no parent layout params yet;
        // setContentView attaches it to the dialog window.
        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.xtransfer_dialog_transfer_dependent_person, null);
        setContentView(dialogView);
        // Binding must come before the typeface and listener calls below, since those fields are
        // null until bound.
        ButterKnife.bind(this, dialogView);


        transferTipContent.setTypeface(FontUtils.getTypeface());
        donotKnowHowToEdit.setTypeface(FontUtils.getBoldTypeface());
        iKnow.setTypeface(FontUtils.getTypeface());

        iKnow.setOnClickListener((View v) -> dismiss());
        donotKnowHowToEdit.setOnClickListener((View v) -> {
            DependentPersonTip.openHelp(getContext());
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Height is a fixed 408 dp converted to pixels for the current screen density, set once
        // when the dialog is first created.
        getWindow().getAttributes().height = DensityUtils.dpToPx(getContext(), 408.0F);
    }

    /**
     * nameNote must be non-null and must appear in the formatted text; otherwise length() or
     * setSpan throws. indexOf finds the first match, so if the note is "ABC" and first occurs at
     * index 12, the span covers 12 to 15. If the template itself contains the note earlier, that
     * earlier match is the one coloured.
     */
    public void showTip(String nameNote) {
        String tipContent = String.format(getContext().getResources().getString(R.string.xtransfer_transfer_tip_content), nameNote);
        SpannableString spannableString = new SpannableString(tipContent);

        // Highlight the whole name note inside the tip text
        int startPostion = tipContent.indexOf(nameNote);
        int endPostion = startPostion + nameNote.length();

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2B3038"));
        spannableString.setSpan(foregroundColorSpan, startPostion, endPostion, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        transferTipContent.setText(spannableString);

        show();
    }
}
