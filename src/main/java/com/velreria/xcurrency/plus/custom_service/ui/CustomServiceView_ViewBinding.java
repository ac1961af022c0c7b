/*
 * Looks up each @BindView view of CustomServiceView in source by id, assigns it to the matching
 * field, and nulls the same fields on unbind. findRequiredViewAsType fails at bind time if an id
 * is absent or its view is not of the named class. The third argument names the field in that
 * failure's message. One binding serves one target, and unbind drops that reference before
 * clearing the fields.
 */
package com.velreria.xcurrency.plus.custom_service.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class CustomServiceView_ViewBinding implements Unbinder {
  private CustomServiceView target;

  public CustomServiceView_ViewBinding(CustomServiceView target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, ViewIds.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.toolBarLayout = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_view, "field 'toolBarLayout'", ConstraintLayout.class);
    target.toolBarExit = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_exit, "field 'toolBarExit'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.wechatName = Utils.findRequiredViewAsType(source, ViewIds.wechat_name, "field 'wechatName'", TextView.class);
    // These three ids must be CustomServiceItem views in the layout, since CustomServiceView calls
    // setInfo and setMsg on them.
    target.wechatIdItem = Utils.findRequiredViewAsType(source, ViewIds.wechat_id, "field 'wechatIdItem'", CustomServiceItem.class);
    target.emailItem = Utils.findRequiredViewAsType(source, ViewIds.email, "field 'emailItem'", CustomServiceItem.class);
    target.workTimeItem = Utils.findRequiredViewAsType(source, ViewIds.work_time, "field 'workTimeItem'", CustomServiceItem.class);
    target.helper = Utils.findRequiredViewAsType(source, ViewIds.helper, "field 'helper'", TextView.class);
    // The field is named protocol, but its id is service_protocol.
    target.protocol = Utils.findRequiredViewAsType(source, ViewIds.service_protocol, "field 'protocol'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomServiceView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.toolBarLayout = null;
    target.toolBarExit = null;
    target.toolBarTitle = null;
    target.wechatName = null;
    target.wechatIdItem = null;
    target.emailItem = null;
    target.workTimeItem = null;
    target.helper = null;
    target.protocol = null;
  }
}
