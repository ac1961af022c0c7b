/*
 * Butter Knife binding that looks up four inner SearchView children by id (plate, magnifier icon,
 * text field, close button) and assigns them to the target's fields. unbind later nulls all four.
 */
package com.velreria.xcurrency.plus.login.choosearea.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class ChooseAreaSearchView_ViewBinding implements Unbinder {
    private ChooseAreaSearchView target;

    public ChooseAreaSearchView_ViewBinding(ChooseAreaSearchView target, View source) {
        this.target = target;

        // underline is stored as a plain View, so it is found without a type check. The other
        // three lookups also throw if the view has the wrong class.
        target.underline = Utils.findRequiredView(source, ViewIds.search_plate, "field 'underline'");
        target.searchViewIcon = Utils.findRequiredViewAsType(source, ViewIds.search_mag_icon, "field 'searchViewIcon'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, ViewIds.search_src_text, "field 'editText'", EditText.class);
        // Each lookup throws if its id is absent from the source view. The quoted text names the
        // field in that error.
        target.closeButton = Utils.findRequiredViewAsType(source, ViewIds.search_close_btn, "field 'closeButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseAreaSearchView target = this.target;
        // A second call fails, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.underline = null;
        target.searchViewIcon = null;
        target.editText = null;
        target.closeButton = null;
    }
}
