/*
 * Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 2.x, not served by any
 * registry). The stand-in chart draws no legend; the app only switches it off.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
