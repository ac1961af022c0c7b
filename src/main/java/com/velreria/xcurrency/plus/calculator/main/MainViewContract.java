package com.velreria.xcurrency.plus.calculator.main;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.velreria.currency.Currency;

import java.util.List;

/**
 * What MainPresenter asks of the calculator panel.
 */
public interface MainViewContract {

    Context getContext();

    boolean post(Runnable action);

    int getMainViewHeight();

    void setupKeyboard(Drawable[] drawables);

    void showCurrencyList(List<Currency> currencies, int selectedHeight, int rowHeight, double listHeight);

    /**
     * Redraws the rows with the amounts they hold.
     */
    void refreshListView();

    /**
     * Redraws the rows after taking the engine's rates again.
     */
    void refreshList();

    void showLoadingTitle();

    void showUpdateStatus(boolean hasError);

    void hideLoading();
}
