package com.velreria.xtransfer.feature;

/**
 * The transfer home that the upgrade check and the H5 pages ("XRemitActivity") name: the transfer
 * page, with the coupon that its H5 coupon page picks (XCH5Plugin's xc_coupon_update and
 * xc_coupon_computed).
 */
public class XTransferFiveActivity extends NewXTransferActivity {

    private String couponId = "";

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
