package com.velreria.xcurrency.plus.kyc_real.ui.addPayeeIdentity;

/**
 * The add-payee-identity screen as its presenter sees it.
 */
public interface AddPayeeLifecycle {
}
