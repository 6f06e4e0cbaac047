/*
 * Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart 2.x, not served by any
 * registry). The stand-in chart draws no x-axis labels; the app only switches the axis off.
 */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
