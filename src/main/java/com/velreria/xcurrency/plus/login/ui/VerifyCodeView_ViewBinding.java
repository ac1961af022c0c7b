/*
 * Butter Knife binding for VerifyCodeView. The constructor looks up each required child by its
 * ViewIds id under the source view, checks its type and stores it in the matching package-visible
 * field. unbind clears those fields again.
 */
package com.velreria.xcurrency.plus.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RefreshLayout;

public class VerifyCodeView_ViewBinding implements Unbinder {
    private VerifyCodeView target;

    /**
     * Each lookup is required: a missing id or a wrong type fails here, and the quoted field name
     * appears in that failure message.
     */
    public VerifyCodeView_ViewBinding(VerifyCodeView target, View source) {
        this.target = target;

        target.tvCode1 = Utils.findRequiredViewAsType(source, ViewIds.tv_code1, "field 'tvCode1'", TextView.class);
        target.tvCode2 = Utils.findRequiredViewAsType(source, ViewIds.tv_code2, "field 'tvCode2'", TextView.class);
        target.tvCode3 = Utils.findRequiredViewAsType(source, ViewIds.tv_code3, "field 'tvCode3'", TextView.class);
        target.tvCode4 = Utils.findRequiredViewAsType(source, ViewIds.tv_code4, "field 'tvCode4'", TextView.class);
        target.tvCode5 = Utils.findRequiredViewAsType(source, ViewIds.tv_code5, "field 'tvCode5'", TextView.class);
        target.tvCode6 = Utils.findRequiredViewAsType(source, ViewIds.tv_code6, "field 'tvCode6'", TextView.class);
        target.soundText = Utils.findRequiredViewAsType(source, ViewIds.soundText, "field 'soundText'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, ViewIds.et_code, "field 'etCode'", VerifyEditText.class);
        target.verityText = Utils.findRequiredViewAsType(source, ViewIds.verity_text, "field 'verityText'", TextView.class);
        // The bars are plain Views, so no type check is needed; their messages use the id names v1
        // to v6 rather than the field names.
        target.codeBar1 = Utils.findRequiredView(source, ViewIds.v1, "field 'v1'");
        target.codeBar2 = Utils.findRequiredView(source, ViewIds.v2, "field 'v2'");
        target.codeBar3 = Utils.findRequiredView(source, ViewIds.v3, "field 'v3'");
        target.codeBar4 = Utils.findRequiredView(source, ViewIds.v4, "field 'v4'");
        target.codeBar5 = Utils.findRequiredView(source, ViewIds.v5, "field 'v5'");
        target.codeBar6 = Utils.findRequiredView(source, ViewIds.v6, "field 'v6'");
        target.timeText = Utils.findRequiredViewAsType(source, ViewIds.timeText, "field 'timeText'", TextView.class);
        target.voiceLayout = Utils.findRequiredViewAsType(source, ViewIds.soundlayout, "field 'voiceLayout'", LinearLayout.class);
        target.backIcon = Utils.findRequiredViewAsType(source, ViewIds.backmainview, "field 'backIcon'", ImageView.class);
        target.inputVerityCode = Utils.findRequiredViewAsType(source, ViewIds.input_verity_code, "field 'inputVerityCode'", TextView.class);
        target.loadProgress = Utils.findRequiredViewAsType(source, ViewIds.refersh_verify, "field 'loadProgress'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is taken and cleared first, so a second unbind throws instead of clearing the
        // fields again.
        VerifyCodeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to the view tree.
        target.tvCode1 = null;
        target.tvCode2 = null;
        target.tvCode3 = null;
        target.tvCode4 = null;
        target.tvCode5 = null;
        target.tvCode6 = null;
        target.soundText = null;
        target.etCode = null;
        target.verityText = null;
        target.codeBar1 = null;
        target.codeBar2 = null;
        target.codeBar3 = null;
        target.codeBar4 = null;
        target.codeBar5 = null;
        target.codeBar6 = null;
        target.timeText = null;
        target.voiceLayout = null;
        target.backIcon = null;
        target.inputVerityCode = null;
        target.loadProgress = null;
    }
}
