/*
 * Binds the four fields of BeforeAddCertificateView to views found by id under a source view, and
 * clears them on unbind.
 */
package com.velreria.xcurrency.plus.kyc_real.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class BeforeAddCertificateView_ViewBinding implements Unbinder {

    private BeforeAddCertificateView target;

    public BeforeAddCertificateView_ViewBinding(BeforeAddCertificateView target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw IllegalStateException
        // with the quoted field name in its message.
        target.titleView = Utils.findRequiredViewAsType(source, ViewIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.beforeAddCertificate = Utils.findRequiredViewAsType(source, ViewIds.before_add_certificate, "field 'beforeAddCertificate'", TextView.class);
        target.addCertificatePrompt = Utils.findRequiredViewAsType(source, ViewIds.add_certificate_prompt, "field 'addCertificatePrompt'", TextView.class);
        target.next = Utils.findRequiredViewAsType(source, ViewIds.next, "field 'next'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing the stored target first makes a second unbind fail the null check and throw
        // rather than run again.
        BeforeAddCertificateView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the four fields the constructor assigned.
        target.titleView = null;
        target.beforeAddCertificate = null;
        target.addCertificatePrompt = null;
        target.next = null;
    }
}
