/*
 * Inflates DecimalView, taps the fiat row to open its picker dialog and clicks list position 3. It
 * then checks the stored fiat and crypto decimal counts, the fiat label and that the dialog
 * closed.
 */
package com.velreria.xcurrency.plus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.util.AmountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A fiat decimal count picked in the decimals panel is stored, read back and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DecimalViewTest {

    @Test
    public void pickedFiatDecimalsAreStoredAndShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DecimalView view = (DecimalView) LayoutInflater.from(activity).inflate(R.layout.plus_view_decimal, null);
        activity.setContentView(view);
        // Before any pick, the fiat label reads "2 decimals".
        assertEquals("2 decimals", view.fiatText.getText().toString());

        view.fiatLayout.performClick();
        ListView options = view.fiatDialog.findViewById(R.id.picker_list);
        // The item view is passed as null; position 3 is expected to yield 3 decimals, as asserted
        // below.
        options.performItemClick(null, 3, 3);

        assertEquals(3, AmountUtils.getFiatDecimal(activity));
        // The crypto setting still reads 8 after the fiat pick.
        assertEquals(8, AmountUtils.getCryptoDecimal(activity));
        assertEquals("3 decimals", view.fiatText.getText().toString());
        assertFalse(view.fiatDialog.isShowing());
    }
}
