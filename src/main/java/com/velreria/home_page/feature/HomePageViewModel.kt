/*
 * Keeps the application object for the home page on top of BaseViewModel.
 */
package com.velreria.home_page.feature

import android.app.Application

import velreria.base.feature.BaseViewModel

class HomePageViewModel constructor(app: Application) : BaseViewModel(app) {
    private var application: Application = app
}
