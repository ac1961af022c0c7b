package com.velreria.xcurrency.plus.calculator.ratedetails;

import com.velreria.exchangerate.data.ExchangeRateManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the rates a single-pair detail shows. They come from the rate engine, which holds the
 * bundled rates and any saved since; the fetch reads it off the main thread and hands the view
 * the result on it.
 */
public class OneRateDetailPresenter {

    private final OneRateDetailContract view;
    private Disposable fetching;

    public OneRateDetailPresenter(OneRateDetailContract view) {
        this.view = view;
    }

    /**
     * The view gets updatePairValues once the engine answers with its rates' update time, or
     * showNetworkError when the engine is not started. The engine keeps one table for every
     * country and language, so they select nothing.
     */
    public void fetchRates(String country, String language) {
        stopFetching();
        fetching = Observable.fromCallable(() -> ExchangeRateManager.getInstance().getTimestamp("USD"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timestamp -> view.updatePairValues(), error -> view.showNetworkError());
    }

    /**
     * Drops a fetch still running; the view hears nothing of it.
     */
    public void stopFetching() {
        if (fetching != null) {
            fetching.dispose();
            fetching = null;
        }
    }
}
