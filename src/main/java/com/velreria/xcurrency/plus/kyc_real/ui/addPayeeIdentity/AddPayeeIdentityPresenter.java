package com.velreria.xcurrency.plus.kyc_real.ui.addPayeeIdentity;

/**
 * Presenter of the add-payee-identity screen; it holds the screen it serves.
 */
public class AddPayeeIdentityPresenter {

    private final AddPayeeLifecycle view;

    public AddPayeeIdentityPresenter(AddPayeeLifecycle view) {
        this.view = view;
    }
}
