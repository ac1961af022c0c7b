package com.velreria.xcurrency.adapter;

import android.content.Context;

import com.velreria.xcurrency.entity.SourceQuote;
import com.velreria.xcurrency.util.PriceFormatter;

import java.util.HashMap;
import java.util.List;

/**
 * The rate sources' prices of the pair for one price type; the source in use is checked.
 */
public class SourcePriceAdapter extends PriceRowAdapter<SourceQuote> {

    public String baseCurrency;
    public String quoteCurrency;
    public String priceType;
    public String checkedSource = "";
    public String checkedPriceType;
    public HashMap<String, Integer> quotePositions = new HashMap<>();

    public SourcePriceAdapter(Context context) {
        super(context);
    }

    /**
     * Shows the items; notify is false to hold the redraw.
     */
    public void setItems(List<SourceQuote> items, boolean notify) {
        this.items = items;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    String name(SourceQuote item) {
        return item.source;
    }

    @Override
    String price(SourceQuote item) {
        return item.price > 0 ? PriceFormatter.formatPrice(quoteCurrency, item.price) + "  "
                + PriceFormatter.formatPercent(item.changePercent) : "--";
    }

    @Override
    boolean checked(SourceQuote item) {
        return item.source.equals(checkedSource) && priceType.equals(checkedPriceType);
    }
}
