package velreria.base.feature.util

/**
 * Handles currency symbol mapping
 */
object CurrencySymbolMapper {


    /**
     * Get the correct symbol (maps obsolete ones.)
     */
    fun getMappedSymbol(symbol: String): String? {
        // The map is rebuilt on every call. Unknown symbols come back unchanged, and since every
        // map value is non-null, the result is never null.
        val map = aliasMap()
        return if (map.containsKey(symbol)) {
            map[symbol]
        } else {
            symbol
        }
    }

    /**
     * Map between obsolete symbols and the ones replacing them.
     */
    private fun aliasMap(): HashMap<String, String> {

        val symbols = HashMap<String, String>()

        // Several obsolete symbols share one replacement (SIT and LTL both map to EUR), so this
        // mapping cannot be reversed.
        symbols["ECS"] = "USD"
        symbols["SIT"] = "EUR"
        symbols["VEN"] = "VET"
        symbols["MRO"] = "MRU"

        symbols["LTL"] = "EUR"
        symbols["STD"] = "STN"

        symbols["PEPECASH"] = "BTC"

        return symbols
    }

    /**
     * Should this currency be used or was it changed?
     */
    fun isMappedSymbol(symbol: String): Boolean {
        val map = aliasMap()
        return map.containsKey(symbol)
    }

    /**
     * Removes replaced symbols from a list
     */
    fun removeAliases(symbols: MutableList<String>?): MutableList<String>? {
        if (symbols != null) {
            val toRemove = aliasMap().keys
            for (sym: String in toRemove) {
                // remove deletes only the first match, so an alias listed twice keeps one copy.
                symbols.remove(sym)
            }
        }
        return symbols
    }
}
