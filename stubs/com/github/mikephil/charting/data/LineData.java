/*
 * Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart 2.x, not served by any
 * registry): the x-axis slots of a line chart and its data set.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

    private final List<String> mXVals;
    private final LineDataSet mDataSet;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        mXVals = xVals;
        mDataSet = dataSet;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public LineDataSet getDataSet() {
        return mDataSet;
    }
}
