/*
 * Builds HomePageViewModel with the given application and throws IllegalArgumentException for any
 * other requested class.
 */
package com.velreria.home_page.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velreria.xcurrency.BaseApplication

class ViewModelFactory(private val application: BaseApplication) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype such as BaseViewModel, which
        // still gets a HomePageViewModel.
        if (modelClass.isAssignableFrom(HomePageViewModel::class.java)) {
            return HomePageViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
