package com.velreria.xtransfer.feature;

import android.content.Intent;

/**
 * The transfer home that the upgrade check and the H5 pages ("XRemitActivity") name: the transfer
 * page, with the coupon that its H5 coupon page picks (XCH5Plugin's xc_coupon_update and
 * xc_coupon_computed).
 */
public class XTransferFiveActivity extends NewXTransferActivity {

    private String couponId = "";

    /**
     * The coupon page (a web page over this one) comes back here with the coupon it picked
     * (XCH5Plugin's xc_coupon_update) or priced (xc_coupon_computed).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("assignId")) {
            applyCoupon(intent.getStringExtra("assignId"), intent.getBooleanExtra("isUseCoupon", false));
        } else if (intent.hasExtra("computeAssignId")) {
            computeCoupon(intent.getStringExtra("computeAssignId"));
        }
    }

    /**
     * The coupon picked on the coupon page, or none when it is not to be used; the pair is quoted
     * again.
     */
    public void applyCoupon(String assignId, Boolean isUseCoupon) {
        couponId = Boolean.TRUE.equals(isUseCoupon) && assignId != null ? assignId : "";
        xtransferMainView.refreshXtransfer();
    }

    /**
     * The coupon the coupon page prices for this transfer becomes the one under way.
     */
    public void computeCoupon(String assignId) {
        couponId = assignId != null ? assignId : "";
    }
}
