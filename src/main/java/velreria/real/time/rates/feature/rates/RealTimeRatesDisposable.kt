/*
 * Gives a Disposable a DisposableHolder type that OneRealTimeRatesViewModel uses for its latest
 * local load.
 */
package velreria.real.time.rates.feature.rates

import com.velreria.base.feature.DisposableHolder
import io.reactivex.disposables.Disposable

class RealTimeRatesDisposable(disposable: Disposable) : DisposableHolder(disposable)
