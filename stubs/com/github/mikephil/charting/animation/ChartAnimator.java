/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. The app starts no animation, so only the phase its renderer reads is here.
 */
package com.github.mikephil.charting.animation;

/**
 * Holds how far the chart's Y animation has run, from 0 to 1; renderers scale entry values by it.
 */
public class ChartAnimator {

    // nothing animates the chart in, so it is always fully shown
    private final float phaseY = 1f;

    public float getPhaseY() {
        return phaseY;
    }
}
