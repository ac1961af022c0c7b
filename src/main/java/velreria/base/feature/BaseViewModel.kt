package velreria.base.feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the newest pages' view models: follows its page's lifecycle and disposes the work it
 * started when it is cleared.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application), IBaseViewModel {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
