/*
 * A widget variant that keeps the base switching behaviour but removes both price-change labels
 * from every row. updateRow lets the base class fill the row first and then sets idInc and idDec
 * to GONE, so the labels take no space. onReceive only forwards to the base class, so
 * ACTION_SWITCH toggles the stored flag as usual. Add, delete and last-removal events are sent to
 * analytics.
 */
package com.velreria.xcurrency.widget;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.XCurrencyHelper;
import android.view.View;
import android.widget.RemoteViews;

import com.avos.avoscloud.AVAnalytics;
import com.velreria.xcurrency.entity.Currency;

public class SwitchEnabledWidgetProvider extends BaseWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    protected final void updateRow(Context context, RemoteViews remoteViews, Currency srcCurrency, String text, int index1,
                                   int id1, int id2, Currency dstCurrency, int index2, int id3, int id4, int idInc, int idDec) {
        super.updateRow(context, remoteViews, srcCurrency, text, index1, id1, id2, dstCurrency, index2, id3, id4, idInc, idDec);
        //隐藏涨跌幅
        remoteViews.setViewVisibility(idInc, View.GONE);
        // GONE takes effect only because both calls come after super.updateRow, which has just set
        // one of these labels VISIBLE.
        remoteViews.setViewVisibility(idDec, View.GONE);
    }

    /**
     * 当删除此类的窗口小部件时被调用。
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AVAnalytics.onEvent(context, "DelWidget");
        XCurrencyHelper.onEvent("SwitchEnabledWidgetDeleted");
    }

    /**
     * 当为此类创建小部件的第一个实例时调用。
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AVAnalytics.onEvent(context, "AddWidget");
        XCurrencyHelper.onEvent("SwitchEnabledWidgetEnabled");
    }

    /**
     * 当删除此类的最后一个窗口小部件时被调用
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        XCurrencyHelper.onEvent("SwitchEnabledWidgetDisabled");
    }

}
