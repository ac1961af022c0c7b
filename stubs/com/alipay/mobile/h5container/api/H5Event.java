package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for mPaaS Nebula's bridge event (the H5 container is not served): one call from a page,
 * its action name and its parameters.
 */
public class H5Event {

    private final String action;
    private final JSONObject param;

    public H5Event(String action, JSONObject param) {
        this.action = action;
        this.param = param == null ? new JSONObject() : param;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }
}
