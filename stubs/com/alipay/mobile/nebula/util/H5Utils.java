package com.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for mPaaS Nebula's H5Utils: a string value of a bridge parameter, null when absent.
 */
public class H5Utils {

    public static String getString(JSONObject param, String key) {
        if (param == null || !param.containsKey(key)) {
            return null;
        }
        return param.getString(key);
    }
}
