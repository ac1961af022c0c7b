/*
 * Ties five parts of a ChooseAreaSearchView to views under source: an underline, the search icon,
 * the text field, a close button and a voice button. The ids search_plate, search_mag_icon,
 * search_src_text, search_close_btn and search_voice_btn are read from LoginResIds, and unbind
 * nulls all five fields.
 */
package com.velreria.login.feature.choosearea.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.login.feature.LoginResIds;

public class ChooseAreaSearchView_ViewBinding implements Unbinder {
    private ChooseAreaSearchView target;

    @UiThread
    public ChooseAreaSearchView_ViewBinding(ChooseAreaSearchView target, View source) {
        this.target = target;

        // underline uses findRequiredView without a type, so any View subclass with id
        // search_plate is accepted.
        target.underline = Utils.findRequiredView(source, LoginResIds.search_plate, "field 'underline'");
        target.searchViewIcon = Utils.findRequiredViewAsType(source, LoginResIds.search_mag_icon, "field 'searchViewIcon'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, LoginResIds.search_src_text, "field 'editText'", EditText.class);
        target.closeButton = Utils.findRequiredViewAsType(source, LoginResIds.search_close_btn, "field 'closeButton'", ImageView.class);
        target.mVoiceButton = Utils.findRequiredViewAsType(source, LoginResIds.search_voice_btn, "field 'mVoiceButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAreaSearchView target = this.target;
        // Ensures unbind runs at most once before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.underline = null;
        target.searchViewIcon = null;
        target.editText = null;
        target.closeButton = null;
        target.mVoiceButton = null;
    }
}
