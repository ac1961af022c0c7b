package common.lib.startup;

import com.velreria.currency.CurrencyManager;

/**
 * Start-up work of the home screen: makes sure the currencies are loaded, as the home screen can
 * be restored in a process whose currencies were not loaded yet.
 */
public class AppInit {

    public static void init() {
        if (CurrencyManager.getInstance().getCurrencies().isEmpty()) {
            CurrencyManager.getInstance().loadCurrencies();
        }
    }
}
