/*
 * Holds the eight view ids of one widget row together, so the same row-filling code can address
 * each of the rows through its own ids.
 */
package com.velreria.xcurrency.widget;

/** The view ids of one widget row. */
final class RowViewIds {
    final int rowId, flagId, basePriceId, baseSymbolId, quotePriceId, quoteSymbolId, incId, decId;

    RowViewIds(int rowId, int flagId, int basePriceId, int baseSymbolId, int quotePriceId, int quoteSymbolId,
               int incId, int decId) {
        this.rowId = rowId;
        this.flagId = flagId;
        this.basePriceId = basePriceId;
        this.baseSymbolId = baseSymbolId;
        this.quotePriceId = quotePriceId;
        this.quoteSymbolId = quoteSymbolId;
        this.incId = incId;
        this.decId = decId;
    }
}
