/*
 * Web screen that adds nothing to onCreate beyond the superclass and answers false from
 * shouldOverrideUrl for every URL passed in.
 */
package com.velreria.xcurrency.plus;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velreria.base.feature.web.WebActivity;

public class XCurrencyWebActivity extends WebActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

}
