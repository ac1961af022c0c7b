/*
 * Provides a twelve-key keypad for typing a custom price for one quote currency against a base
 * currency. onCreate reads the base currency from the activity intent and the quote currency and
 * starting price from the arguments, then broadcasts that input has started. onViewCreated wires
 * every key to handleKeyPress, or to handleLongKeyPress on a long press, and listens for quote and
 * rate broadcasts. Each edit changes two strings, priceInput and priceDisplay, and then broadcasts
 * either the formatted display string or an error. onDestroy broadcasts the final display string
 * and unregisters the receiver.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velreria.app.ui.CircleButton;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.helper.AppHelper;
import com.velreria.xcurrency.helper.CurrencyManager;
import com.velreria.xcurrency.util.PriceFormatter;

import java.util.HashMap;
import java.util.Locale;

public class CustomRateFragment extends Fragment {

    private Activity activity;
    CurrencyManager currencyManager;
    LocalBroadcastManager broadcastManager;

    String baseCurrency;
    String quoteCurrency;
    String priceInput;
    String priceDisplay;
    private boolean analyticsSent;

    /**
     * These two arrays run in parallel. Index 9 pairs key code -1 (dot) with view id 15, and index
     * 11 pairs key code -2 (backspace) with view id 16. The digit keys use the same number for
     * code and id.
     */
    private static final int[] keyCodes = {7, 8, 9, 4, 5, 6, 1, 2, 3, -1, 0, -2};
    private static final int[] keyViewIds = {7, 8, 9, 4, 5, 6, 1, 2, 3, 15, 0, 16};
    /**
     * Maps a button's view id to its key code, filled in the setup loop below.
     */
    SparseIntArray keyMap = new SparseIntArray(12);
    private SparseArray<View> keyButtons = new SparseArray<>(12);

    public CustomRateFragment() {
        super();
        priceInput = "";
        priceDisplay = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        broadcastManager = LocalBroadcastManager.getInstance(activity);

        currencyManager = CurrencyManager.getInstance();

        Bundle args = getArguments();
        Bundle extras = activity.getIntent().getExtras();
        // Both the intent extras and the fragment arguments must be present, or these calls throw
        // NullPointerException.
        baseCurrency = extras.getString("ExtraKeys.BASE_CURRENCY");
        quoteCurrency = args.getString("ExtraKeys.QUOTE_CURRENCY");

        // The starting price is loaded before the start broadcast is sent.
        loadInitialPrice(args);

        Intent intent = new Intent("RateDetailActivity.ACTION_START_INPUT_PRICE");
        broadcastManager.sendBroadcast(intent);

        analyticsSent = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.custom_rate_fragment, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("RateDetailActivity.ACTION_QUOTE_CHANGED");
        filter.addAction("RateDetailActivity.ACTION_COMPLETE_UPDATE_RATE");
        // Registered here and unregistered in onDestroy.
        broadcastManager.registerReceiver(priceReceiver, filter);

        // Setup the key buttons
        for (int i = 0; i < 12; i++) {
            final int keyCode = keyCodes[i];
            final int keyId = keyViewIds[i];

            keyMap.put(keyId, keyCode);

            // Builds names such as "btn_number_15" for the dot key; the layout must contain a view
            // with each of these names.
            String viewName = String.format(Locale.getDefault(), "btn_number_%d", keyId);
            View button = AppHelper.fetchViewByName(activity, view, viewName);
            button.setTag(keyId);
            keyButtons.put(keyId, button);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleKeyPress(keyCode);
                }
            });

            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    handleLongKeyPress(keyCode);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
        }

        refreshButtonImages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Intent intent = new Intent("RateDetailActivity.ACTION_END_INPUT_PRICE");
        intent.putExtra("ExtraKeys.QUOTE_CURRENCY", quoteCurrency);
        intent.putExtra("ExtraKeys.PRICE_STR", priceDisplay);
        broadcastManager.sendBroadcast(intent);

        broadcastManager.unregisterReceiver(priceReceiver);
    }


    private void refreshButtonImages() {
        // With theme type 3 the key images are named like "number_7". With any other type the type
        // is added, so type 1 gives "number_7_type1".
        int type = android.support.constraint.XCurrencyHelper.getInt(getActivity(), "SHARE_THEME_TYPE_KEY");
        for (int i = 0, count = keyButtons.size(); i < count; i++) {
            int keyId = keyButtons.keyAt(i);
            // Every key view must be a CircleButton, or this cast fails.
            CircleButton button = (CircleButton) keyButtons.get(keyId);

            String resName;
            if (type == 3) {
                resName = String.format(Locale.getDefault(), "number_%d", keyId);
            } else {
                resName = String.format(Locale.getDefault(), "number_%d_type%d", keyId, type);
            }
            Drawable drawable = AppHelper.fetchDrawableByResId(activity, resName);
            button.setImageDrawable(drawable);
        }
    }

    /**
     * A long press on backspace clears the whole price. A long press on any other key acts like a
     * short press.
     */
    private void handleLongKeyPress(int keyCode) {
        switch (keyCode) {
            case -2: // backspace long-pressed: clear the whole input
                // When both strings are already empty nothing changes, so no broadcast is sent.
                if (priceInput.length() == 0 && priceDisplay.length() == 0) {
                    break;
                }
                priceDisplay = "";
                priceInput = "";
                sendPriceChanged();
                break;
            default:
                handleKeyPress(keyCode);
                break;
        }
    }

    private void handleKeyPress(int keyCode) {
        switch (keyCode) {
            case -1: // dot key pressed
                // A dot on empty input becomes "0.", so an empty price turns into "0.". A second
                // dot, found by the contains check, sends an error instead.
                if (priceInput.length() == 0) {
                    priceInput = "0.";
                    priceDisplay += priceInput;
                    sendPriceChanged();
                } else if (!priceInput.contains(".")) {
                    priceInput += ".";
                    priceDisplay += ".";
                    sendPriceChanged();
                } else {
                    sendPriceError();
                }
                break;
            case -2: // backspace key pressed
                // Each string loses its last character and is then passed through
                // PriceFormatter.format. A change is broadcast only if the display had something
                // to remove.
                if (priceDisplay.length() > 0) {
                    priceDisplay = priceDisplay.substring(0, priceDisplay.length() - 1);
                    priceDisplay = PriceFormatter.format(priceDisplay);
                    sendPriceChanged();
                }
                if (priceInput.length() > 0) {
                    priceInput = priceInput.substring(0, priceInput.length() - 1);
                    priceInput = PriceFormatter.format(priceInput);
                }
                break;
            default:
                String keyText = String.valueOf(keyCode);

                // PriceFormatter.canAppendDigit decides with the limit argument 4 whether another
                // digit fits. If it doesn't, an error is broadcast and nothing changes.
                if (PriceFormatter.canAppendDigit(priceInput, 4)) {
                    // A lone "0" is replaced instead of extended. For input "0" and display "0",
                    // pressing 5 gives "5" for both, not "05".
                    if (priceInput.equals("0")) {
                        priceInput = keyText;
                        if (priceDisplay.length() > 0) {
                            priceDisplay = priceDisplay.substring(0, priceDisplay.length() - 1) + keyText;
                        } else {
                            priceDisplay = keyText;
                        }
                    } else {
                        priceInput += keyText;

                        // The input can only equal "0" here if it was empty and the 0 key was
                        // pressed. In that case the display is reset to "0" instead of having "0"
                        // appended.
                        if (priceInput.equals("0")) {
                            priceDisplay = keyText;
                        } else {
                            priceDisplay += keyText;
                        }
                    }
                    sendPriceChanged();
                } else {
                    sendPriceError();
                }
                break;
        }
        // The analytics event fires once per fragment instance, on the first key press, even if
        // that press produced an error.
        if (!analyticsSent) {
            analyticsSent = true;
            HashMap<String, String> event = new HashMap<>(2);
            event.put("base", baseCurrency);
            event.put("quote", quoteCurrency);
            android.support.constraint.XCurrencyHelper.event("RateDetailInputCustomPrice", event);
        }
    }


    private void loadInitialPrice(Bundle args) {
        String quoteStr = args.getString("ExtraKeys.QUOTE_CURRENCY");
        double price = args.getDouble("ExtraKeys.PRICE");

        // The starting price is used only when CurrencyManager knows the quote symbol. Otherwise
        // both strings stay empty.
        if (currencyManager.getCurrencyBySymbol(quoteStr) != null) {
            priceDisplay = PriceFormatter.formatPrice(quoteStr, price);
            priceInput = priceDisplay;
        }
    }

    final void sendPriceChanged() {
        // Listeners receive the formatted display string, not the raw priceInput.
        String price = PriceFormatter.format(priceDisplay);
        Intent intent = new Intent("RateDetailActivity.ACTION_CUSTOM_PRICE_CHANGED");
        intent.putExtra("ExtraKeys.QUOTE_CURRENCY", quoteCurrency);
        intent.putExtra("ExtraKeys.PRICE_STR", price);
        broadcastManager.sendBroadcast(intent);
    }

    private void sendPriceError() {
        Intent errorIntent = new Intent("RateDetailActivity.ACTION_CUSTOM_PRICE_ERROR");
        broadcastManager.sendBroadcast(errorIntent);
    }

    // receive local broadcast sent by RateDetailActivity
    private BroadcastReceiver priceReceiver = new CustomRateReceiver(this);
}
