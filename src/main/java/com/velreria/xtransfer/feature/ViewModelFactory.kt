package com.velreria.xtransfer.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velreria.xcurrency.BaseApplication

/**
 * Makes the transfer pages' view models, which take the application.
 */
class ViewModelFactory(private val application: BaseApplication) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(BaseApplication::class.java).newInstance(application)
}
