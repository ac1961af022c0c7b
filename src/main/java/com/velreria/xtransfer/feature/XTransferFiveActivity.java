package com.velreria.xtransfer.feature;

import android.content.Intent;

import com.velreria.price.entity.response.OnePriceData;

import velreria.base.feature.BaseFeature;

/**
 * The transfer home that the upgrade check and the H5 pages ("XRemitActivity") name: the transfer
 * page, with the coupon that its H5 coupon page picks (XCH5Plugin's xc_coupon_update and
 * xc_coupon_computed).
 */
public class XTransferFiveActivity extends NewXTransferActivity {

    private boolean couponToAnswer;

    /**
     * The coupon page (a web page over this one) comes back here with the coupon it picked
     * (XCH5Plugin's xc_coupon_update).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("assignId")) {
            applyCoupon(intent.getStringExtra("assignId"), intent.getBooleanExtra("isUseCoupon", false));
        }
    }

    /**
     * The coupon picked on the coupon page, or none when it is not to be used; the pair is quoted
     * again with it.
     */
    public void applyCoupon(String assignId, Boolean isUseCoupon) {
        couponId = Boolean.TRUE.equals(isUseCoupon) ? assignId : null;
        xtransferMainView.refreshXtransfer();
    }

    /**
     * The coupon the coupon page prices for this transfer becomes the one under way; the page
     * hears what it takes off once the quote arrives.
     */
    public void computeCoupon(String assignId) {
        couponToAnswer = true;
        applyCoupon(assignId, true);
    }

    @Override
    public void onPriceLoaded(OnePriceData priceData) {
        super.onPriceLoaded(priceData);
        if (couponToAnswer) {
            couponToAnswer = false;
            ((XCH5Plugin) BaseFeature.Companion.getInstance().getH5Delegate().getJsApiPlugin()).sendCouponAmount(priceData.getCouponAmount());
        }
    }
}
