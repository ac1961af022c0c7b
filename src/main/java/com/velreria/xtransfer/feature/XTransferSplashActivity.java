/*
 * Reuses the base splash screen; after the base onCreate has run, it swaps the adLogo image for
 * this feature's launch logo.
 */
package com.velreria.xtransfer.feature;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velreria.base.feature.splash.SplashActivity;

public class XTransferSplashActivity extends SplashActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adLogo.setImageResource(FeatureDrawables.xtransfer_splash_launch_logo);
    }
}
