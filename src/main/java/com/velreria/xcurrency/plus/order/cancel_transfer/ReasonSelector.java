package com.velreria.xcurrency.plus.order.cancel_transfer;

/**
 * Marks which cancel reason of a CancelTransferView is chosen.
 */
class ReasonSelector {

    private final CancelTransferView view;

    ReasonSelector(CancelTransferView view) {
        this.view = view;
    }

    void setSelectedPosition(int position) {
        view.reasonAdapter.selectedPosition = position;
    }
}
