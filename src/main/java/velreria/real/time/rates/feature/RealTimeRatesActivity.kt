/*
 * A screen whose only content is the live-rate tabs.
 */
package velreria.real.time.rates.feature

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The live-rate home page: hosts the rate tabs.
 */
class RealTimeRatesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.real_time_rates_activity)
        // Only on a fresh start: after recreation the fragment manager restores the tab fragment
        // itself, and adding one here would stack a second.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.real_time_rates_container, RealTimeRatesTabFragment())
                .commitNow()
        }
    }
}
