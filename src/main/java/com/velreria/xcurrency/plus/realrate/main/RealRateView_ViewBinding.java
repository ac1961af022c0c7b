/*
 * Connects a RealRateView to the views of its inflated layout, then lets go of them again. The
 * constructor looks up twenty views under source by their ViewIds ids and stores each one, cast,
 * into the matching field of the target. unbind clears those same fields and its own reference.
 * Construction must come before unbind, and unbind may run only once for each binding.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.choosecurrency.ChooseCurrencyView;
import com.velreria.xcurrency.plus.red_point.RedPoint;
import com.velreria.xcurrency.plus.xtransfer.ComparePricesView;
import com.velreria.xcurrency.plus.xtransfer.XtransferCurrencyView;
import com.velreria.xcurrency.plus.xtransfer.XtransferGuideView;
import com.velreria.xcurrency.plus.xtransfer.XtransferView;

public class RealRateView_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fields. It becomes null once unbind has run, which is how
     * a second unbind is caught.
     */
    private RealRateView target;

    /**
     * source is the root the lookups search under. Every lookup here is required. If the layout
     * lacks any of these ids, or holds a view of another class under one, construction throws
     * instead of leaving a field null.
     */
    public RealRateView_ViewBinding(RealRateView target, View source) {
        this.target = target;

        // The quoted string names the field in the error message when a lookup fails. It has no
        // effect when the lookup succeeds.
        target.titleLayout = Utils.findRequiredViewAsType(source, ViewIds.title_layout, "field 'titleLayout'", ConstraintLayout.class);
        target.menu = Utils.findRequiredViewAsType(source, ViewIds.menu, "field 'menu'", ImageView.class);
        // The id and field names differ here and in several lines below, such as setting_red_point
        // into redPointSetting and search_image into search. Only the id decides which view is
        // found.
        target.redPointSetting = Utils.findRequiredViewAsType(source, ViewIds.setting_red_point, "field 'redPointSetting'", ImageView.class);
        target.realRateTitle = Utils.findRequiredViewAsType(source, ViewIds.real_rate_title, "field 'realRateTitle'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, ViewIds.search_image, "field 'search'", ImageView.class);
        target.order = Utils.findRequiredViewAsType(source, ViewIds.order, "field 'order'", ImageView.class);
        target.redbag = Utils.findRequiredViewAsType(source, ViewIds.redbag, "field 'redbag'", ImageView.class);
        // Several fields take the app's own widget classes, such as the tab layout, the transfer
        // views and the red point. The view at each of those ids must be that class or a subclass
        // of it.
        target.scrollTabLayout = Utils.findRequiredViewAsType(source, ViewIds.tab_layout, "field 'scrollTabLayout'", AdaptiveTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, ViewIds.view_pager, "field 'viewPager'", ViewPager.class);
        target.xtransferView = Utils.findRequiredViewAsType(source, ViewIds.view_xtransfer, "field 'xtransferView'", XtransferView.class);
        target.calculator = Utils.findRequiredViewAsType(source, ViewIds.calculator, "field 'calculator'", ImageView.class);
        target.chooseCurrencyView = Utils.findRequiredViewAsType(source, ViewIds.choose_price_currency_view, "field 'chooseCurrencyView'", ChooseCurrencyView.class);
        target.bottomBarLayout = Utils.findRequiredViewAsType(source, ViewIds.bottom_bar_layout, "field 'bottomBarLayout'", RelativeLayout.class);
        target.bottomBarTextLayout = Utils.findRequiredViewAsType(source, ViewIds.bottom_bar_text_layout, "field 'bottomBarTextLayout'", LinearLayout.class);
        target.barRealRate = Utils.findRequiredViewAsType(source, ViewIds.bar_real_rate, "field 'barRealRate'", TextView.class);
        target.barXtransfer = Utils.findRequiredViewAsType(source, ViewIds.bar_xtransfer, "field 'barXtransfer'", TextView.class);
        target.redPoint = Utils.findRequiredViewAsType(source, ViewIds.red_point, "field 'redPoint'", RedPoint.class);
        target.currencyView = Utils.findRequiredViewAsType(source, ViewIds.view_xtransfer_currency, "field 'currencyView'", XtransferCurrencyView.class);
        target.guideView = Utils.findRequiredViewAsType(source, ViewIds.view_guide, "field 'guideView'", XtransferGuideView.class);
        target.viewComparePrices = Utils.findRequiredViewAsType(source, ViewIds.view_compare_prices, "field 'viewComparePrices'", ComparePricesView.class);
    }

    /**
     * Drops the target's references to its views while the target object itself stays in use.
     */
    @Override
    public void unbind() {
        RealRateView target = this.target;
        // A second call finds target already null and throws IllegalStateException, so each
        // binding must be unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the target first. The local copy keeps it reachable for the clearing
        // below.
        this.target = null;

        // Clears exactly the twenty fields set in the constructor. A field added there must be
        // added here too, or it keeps its view after unbind.
        target.titleLayout = null;
        target.menu = null;
        target.redPointSetting = null;
        target.realRateTitle = null;
        target.search = null;
        target.order = null;
        target.redbag = null;
        target.scrollTabLayout = null;
        target.viewPager = null;
        target.xtransferView = null;
        target.calculator = null;
        target.chooseCurrencyView = null;
        target.bottomBarLayout = null;
        target.bottomBarTextLayout = null;
        target.barRealRate = null;
        target.barXtransfer = null;
        target.redPoint = null;
        target.currencyView = null;
        target.guideView = null;
        target.viewComparePrices = null;
    }
}
