/*
 * Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart 2.x, not served by any
 * registry): the entries of one line, in x-index order, and how the line is drawn (colour, filled area,
 * circles). Values and highlight indicators are never drawn by the stand-in chart; their switches are
 * kept only.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle size and line width are stored and returned in dp, whereas the library converts them to
 * pixels when they are set. The y minimum and maximum are worked out from the entries on every
 * call rather than cached.
 */
public class LineDataSet {

    protected List<Entry> mYVals;
    private final String mLabel;

    private int mColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCircleSizeDp = 8f;
    private float mLineWidthDp = 2.5f;
    private boolean mDrawValues = true;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled = false;
    private boolean mDrawHighlightIndicators = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> yVals, String label) {
        mYVals = yVals != null ? yVals : new ArrayList<Entry>();
        mLabel = label;
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public boolean addEntry(Entry e) {
        if (e == null) {
            return false;
        }
        return mYVals.add(e);
    }

    public int getEntryIndex(Entry e) {
        return mYVals.indexOf(e);
    }

    public void clear() {
        mYVals.clear();
    }

    /**
     * An empty set gives Float.MAX_VALUE here and -Float.MAX_VALUE from getYMax, whereas the
     * library's cached bounds stay at 0 when there are no entries.
     */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : mYVals) {
            min = Math.min(min, e.getVal());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : mYVals) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** The circle radius, in dp. */
    public void setCircleSize(float size) {
        mCircleSizeDp = size;
    }

    public float getCircleSize() {
        return mCircleSizeDp;
    }

    public float getLineWidth() {
        return mLineWidthDp;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
