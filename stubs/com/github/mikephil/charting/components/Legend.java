/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app calls are here.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's legend: when enabled, each data set's colour and label at the top left.
 */
public class Legend extends ComponentBase {
}
