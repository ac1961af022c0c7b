/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app calls are here.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's x axis: when enabled, a line under the content with the lowest and highest x.
 */
public class XAxis extends ComponentBase {
}
