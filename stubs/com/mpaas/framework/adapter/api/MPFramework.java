package com.mpaas.framework.adapter.api;

import com.alipay.mobile.h5container.service.H5Service;

/**
 * Stand-in for mPaaS's framework entry (not served): its application context finds the H5
 * container's service, the only service this app asks for.
 */
public class MPFramework {

    private static final MicroApplicationContext CONTEXT = new MicroApplicationContext();

    public static MicroApplicationContext getMicroApplicationContext() {
        return CONTEXT;
    }

    public static class MicroApplicationContext {
        private final H5Service h5Service = new H5Service();

        /**
         * The service registered under the interface's class name, or null.
         */
        public Object findServiceByInterface(String name) {
            return H5Service.class.getName().equals(name) ? h5Service : null;
        }
    }
}
