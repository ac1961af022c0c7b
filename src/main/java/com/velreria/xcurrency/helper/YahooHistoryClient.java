package com.velreria.xcurrency.helper;

import b.a.f;
import b.a.s;
import b.h;

public interface YahooHistoryClient
{
    /**
     * Base and quote symbols are concatenated directly, with no separator, before "=X".
     */
    @f(a = "/instrument/1.0/{baseSymbol}{symbol}=X/chartdata;type=close;range={range}/json")
    h<String> getList(@s(a = "baseSymbol") String baseSymbol, @s(a = "symbol") String symbol, @s(a = "range") String range);
}
