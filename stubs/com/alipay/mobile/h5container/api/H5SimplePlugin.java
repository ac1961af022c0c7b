package com.alipay.mobile.h5container.api;

/**
 * Stand-in for mPaaS Nebula's plugin base: a plugin names its actions in onPrepare; every call is
 * offered to interceptEvent first, then to handleEvent of the plugins whose filter has the action.
 * True means the plugin took the call.
 */
public class H5SimplePlugin {

    public void onPrepare(H5EventFilter filter) {
    }

    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }
}
