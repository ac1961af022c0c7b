/*
 * Binds MainKycView's annotated fields to views found by id in a source view, then clears them
 * again on unbind. The constructor looks up all eighteen views with findRequiredViewAsType, which
 * fails when an id is missing or the view has a different type, and names the field in its
 * message. unbind works only once: it nulls the stored target first and throws on any later call.
 */
package com.velreria.xcurrency.plus.kyc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.AppResources.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class MainKycView_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind is detected.
     */
    private MainKycView target;

    /**
     * Every lookup here must succeed before MainKycView's onFinishInflate attaches listeners to
     * these fields.
     */
    public MainKycView_ViewBinding(MainKycView target, View source) {
        this.target = target;

        target.exitIcon = Utils.findRequiredViewAsType(source, ViewIds.exit, "field 'exitIcon'", ImageView.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'titleToolBar'", TextView.class);
        target.idCardLayout = Utils.findRequiredViewAsType(source, ViewIds.idlayout, "field 'idCardLayout'", RelativeLayout.class);
        target.idcardText = Utils.findRequiredViewAsType(source, ViewIds.idcard, "field 'idcardText'", TextView.class);
        target.selectView = Utils.findRequiredViewAsType(source, ViewIds.select, "field 'selectView'", ImageView.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, ViewIds.nameedit, "field 'nameEditText'", EditText.class);
        target.idCardEditText = Utils.findRequiredViewAsType(source, ViewIds.idcardedit, "field 'idCardEditText'", EditText.class);
        target.countinueLayout = Utils.findRequiredViewAsType(source, ViewIds.countinue_button_layout, "field 'countinueLayout'", RelativeLayout.class);
        target.loadingImage = Utils.findRequiredViewAsType(source, ViewIds.loading, "field 'loadingImage'", RotateImage.class);
        target.countinueText = Utils.findRequiredViewAsType(source, ViewIds.countinue_text, "field 'countinueText'", TextView.class);
        target.idcardVerifyLayout = Utils.findRequiredViewAsType(source, ViewIds.idcardverifylayout, "field 'idcardVerifyLayout'", RelativeLayout.class);
        // The two child panels are looked up as their own view classes, so the layout must hold a
        // PassportView and an OtherKycView at these ids.
        target.passportLayout = Utils.findRequiredViewAsType(source, ViewIds.passport_kyc_view, "field 'passportLayout'", PassportView.class);
        target.otherLayout = Utils.findRequiredViewAsType(source, ViewIds.other_kyc_view, "field 'otherLayout'", OtherKycView.class);
        target.cardImage = Utils.findRequiredViewAsType(source, ViewIds.idcardImage, "field 'cardImage'", ImageView.class);
        target.iddcardText = Utils.findRequiredViewAsType(source, ViewIds.idcardtext, "field 'iddcardText'", TextView.class);
        target.idcardCameraLayout = Utils.findRequiredViewAsType(source, ViewIds.idcardcameralayout, "field 'idcardCameraLayout'", RelativeLayout.class);
        target.nameClear = Utils.findRequiredViewAsType(source, ViewIds.name_clear, "field 'nameClear'", ImageView.class);
        target.idcardClear = Utils.findRequiredViewAsType(source, ViewIds.idcard_clear, "field 'idcardClear'", ImageView.class);
    }

    /**
     * Clears the target reference before the fields, so a repeated call throws instead of running
     * again. Afterward the view's bound fields are null, and its methods must not use them.
     */
    @Override
    public void unbind() {
        MainKycView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exitIcon = null;
        target.titleToolBar = null;
        target.idCardLayout = null;
        target.idcardText = null;
        target.selectView = null;
        target.nameEditText = null;
        target.idCardEditText = null;
        target.countinueLayout = null;
        target.loadingImage = null;
        target.countinueText = null;
        target.idcardVerifyLayout = null;
        target.passportLayout = null;
        target.otherLayout = null;
        target.cardImage = null;
        target.iddcardText = null;
        target.idcardCameraLayout = null;
        target.nameClear = null;
        target.idcardClear = null;
    }
}
