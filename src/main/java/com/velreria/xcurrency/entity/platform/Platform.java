package com.velreria.xcurrency.entity.platform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A crypto market platform and its rates, each from the platform's base currency (baseSymbol),
 * keyed by name ("USD/BTC") in rateMap and in the server's order in rateList.
 */
public class Platform {
    public String id;
    public String code;
    public String name;
    public String baseSymbol;
    public HashMap<String, CurrencyRate> rateMap = new HashMap<>();
    public List<CurrencyRate> rateList = new ArrayList<>();
}
