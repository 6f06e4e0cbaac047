/*
 * Stand-in for com.github.mikephil.charting.listener.ChartTouchListener (MPAndroidChart 2.x, not served
 * by any registry): names the gestures a chart recognises.
 */
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
