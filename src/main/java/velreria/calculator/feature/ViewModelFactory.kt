/*
 * Builds the calculator's view model with the application.
 */
package velreria.calculator.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velreria.xcurrency.BaseApplication
import velreria.calculator.feature.main.CalculatorMainViewModel

/**
 * Makes the calculator page's view model with the application.
 */
class ViewModelFactory(private val application: BaseApplication) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Every class asked for gets a CalculatorMainViewModel, so the unchecked cast holds only when
     * that class was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CalculatorMainViewModel(application) as T
}
