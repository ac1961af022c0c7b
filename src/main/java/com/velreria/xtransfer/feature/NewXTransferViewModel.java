/*
 * Empty view model for the transfer feature; it only passes the Application to BaseViewModel.
 */
package com.velreria.xtransfer.feature;

import android.app.Application;

import velreria.base.feature.BaseViewModel;

public class NewXTransferViewModel extends BaseViewModel {
    public NewXTransferViewModel(Application application) {
        super(application);
    }
}
