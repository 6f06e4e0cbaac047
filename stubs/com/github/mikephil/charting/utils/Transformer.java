/*
 * Stand-in for com.github.mikephil.charting.utils.Transformer (MPAndroidChart 2.x, not served by any
 * registry): turns chart values (x index, y value) into pixels of the view and back, for the content
 * area, value range, zoom and pan that the chart last prepared.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final RectF mContent = new RectF();
    private float mDeltaX = 1f;
    private float mYMin = 0f;
    private float mDeltaY = 1f;
    private float mZoomX = 1f;
    private float mPanX = 0f;

    public void prepare(RectF content, float deltaX, float yMin, float deltaY, float zoomX, float panX) {
        mContent.set(content);
        mDeltaX = deltaX > 0 ? deltaX : 1f;
        mYMin = yMin;
        mDeltaY = deltaY > 0 ? deltaY : 1f;
        mZoomX = zoomX;
        mPanX = panX;
    }

    /** Values (x, y pairs) to pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mContent.left + pts[i] / mDeltaX * mContent.width() * mZoomX + mPanX;
            pts[i + 1] = mContent.bottom - (pts[i + 1] - mYMin) / mDeltaY * mContent.height();
        }
    }

    /** Pixels (x, y pairs) to values, in place. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = (pixels[i] - mContent.left - mPanX) / mZoomX / mContent.width() * mDeltaX;
            pixels[i + 1] = mYMin + (mContent.bottom - pixels[i + 1]) / mContent.height() * mDeltaY;
        }
    }
}
