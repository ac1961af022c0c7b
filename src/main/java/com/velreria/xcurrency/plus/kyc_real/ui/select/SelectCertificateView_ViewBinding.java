/*
 * Fills and clears the six view fields of SelectCertificateView by resource id. The constructor
 * looks up each id under source with a type check. unbind nulls the same fields and may succeed
 * only once.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.select;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class SelectCertificateView_ViewBinding implements Unbinder {
  private SelectCertificateView target;

  public SelectCertificateView_ViewBinding(SelectCertificateView target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws with the quoted field name in its message if the
    // id is missing or of another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleView'", StandardTitleView.class);
    target.whatCertificate = Utils.findRequiredViewAsType(source, R.id.what_certificate, "field 'whatCertificate'", TextView.class);
    target.addWhatCertificatePrompt = Utils.findRequiredViewAsType(source, R.id.add_what_certificate_prompt, "field 'addWhatCertificatePrompt'", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCertificateView target = this.target;
    // target is read and cleared first, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the fields that setupViews and the click handlers dereference, so those must not
    // run after unbind.
    target.titleView = null;
    target.whatCertificate = null;
    target.addWhatCertificatePrompt = null;
    target.countryText = null;
    target.listView = null;
    target.next = null;
  }
}
