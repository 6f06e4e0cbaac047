/*
 * Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart 2.x, not served by any
 * registry). It draws its data set on a Canvas as a plain line through the entries (with the filled
 * area and circles when the set asks for them), the y-axis grid, axis line and labels written by the
 * axis' YAxisValueFormatter, or the no-data text when there is no data. Dragging pans and pinching or
 * double-tapping zooms along x; every gesture is reported to the OnChartGestureListener. The x axis,
 * legend and description are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Transformer;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws one line data set straight onto a View, fitting it into an inset content rectangle and
 * each y axis' range, with panning and zooming kept as a single x zoom factor and x pan that both
 * transformers share. Unlike MPAndroidChart's LineChart, it does not extend the library's chart
 * base classes, and it draws only the set that LineData.getDataSet returns, where the library
 * draws every set of the data.
 */
public class LineChart extends View {

    private static final int LABEL_COUNT = 6;

    /** Paint of the no-data text. */
    protected Paint mInfoPaint;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();
    private final Paint mAxisLinePaint = new Paint();
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftAxisTransformer = new Transformer();
    private final Transformer mRightAxisTransformer = new Transformer();

    private LineData mData;
    private String mDescription = "Description";
    private String mNoDataText = "No chart data available.";
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders = false;
    private boolean mTouchEnabled = true;
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final RectF mOffsets = new RectF();
    private boolean mCustomViewPortOffsets = false;
    private final RectF mContent = new RectF();

    private float mZoomX = 1f;
    private float mPanX = 0f;

    private OnChartGestureListener mGestureListener;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private MotionEvent mCurrentEvent;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));

        mLinePaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(1f);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStrokeWidth(1f);
        mAxisLabelPaint.setColor(Color.BLACK);
        mAxisLabelPaint.setTextSize(dp(10f));
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(dp(1f));

        mGestureDetector = new GestureDetector(context, new GestureHandler());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleHandler());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- set-up

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortOffsets = true;
        mOffsets.set(left, top, right, bottom);
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc != null ? desc : "";
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    // ---- data

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Drops the data; the chart then shows the no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getDataSet() == null || mData.getDataSet().getEntryCount() == 0;
    }

    /** Undoes every zoom and pan. */
    public void fitScreen() {
        mZoomX = 1f;
        mPanX = 0f;
        invalidate();
    }

    // ---- value <-> pixel

    public Transformer getTransformer(YAxis.AxisDependency which) {
        prepareTransformers();
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** The pixel position of an entry, drawn against the given axis. */
    public PointF getPosition(Entry e, YAxis.AxisDependency axis) {
        if (e == null) {
            return null;
        }
        float[] pts = {e.getXIndex(), e.getVal()};
        getTransformer(axis).pointValuesToPixel(pts);
        return new PointF(pts[0], pts[1]);
    }

    private void prepareTransformers() {
        computeContent();
        float deltaX = mData != null ? Math.max(mData.getXValCount() - 1, 1) : 1f;
        float[] left = axisRange(mAxisLeft);
        float[] right = axisRange(mAxisRight);
        mLeftAxisTransformer.prepare(mContent, deltaX, left[0], left[1] - left[0], mZoomX, mPanX);
        mRightAxisTransformer.prepare(mContent, deltaX, right[0], right[1] - right[0], mZoomX, mPanX);
    }

    private void computeContent() {
        if (mCustomViewPortOffsets) {
            mContent.set(mOffsets.left, mOffsets.top, getWidth() - mOffsets.right, getHeight() - mOffsets.bottom);
        } else {
            // Without custom offsets, the content is inset a flat 15dp on every side, whereas the
            // library widens the insets to fit outside axis labels, the legend and the x axis, so
            // outside labels here may reach the view's edge.
            float offset = dp(15f);
            mContent.set(offset, offset, getWidth() - offset, getHeight() - offset);
        }
    }

    /** {min, max} of an axis: its custom values, else the data's (from zero when the axis starts at zero). */
    private float[] axisRange(YAxis axis) {
        float min = 0f;
        float max = 1f;
        LineDataSet set = mData != null ? mData.getDataSet() : null;
        if (set != null && set.getEntryCount() > 0 && set.getAxisDependency() == axis.getAxisDependency()) {
            // The range runs exactly from the data's min to its max, whereas the library adds the
            // axis' top and bottom space, by default 10% of the range each.
            min = set.getYMin();
            max = set.getYMax();
            if (axis.isStartAtZeroEnabled()) {
                min = Math.min(0f, min);
                max = Math.max(0f, max);
            }
        }
        if (axis.hasCustomAxisMin()) {
            min = axis.getAxisMinValue();
        }
        if (axis.hasCustomAxisMax()) {
            max = axis.getAxisMaxValue();
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[] {min, max};
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        prepareTransformers();

        if (mDrawGridBackground) {
            canvas.drawRect(mContent, mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mContent, mBorderPaint);
        }
        drawAxis(canvas, mAxisLeft, mLeftAxisTransformer);
        drawAxis(canvas, mAxisRight, mRightAxisTransformer);

        LineDataSet set = mData.getDataSet();
        Transformer transformer = set.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? mLeftAxisTransformer : mRightAxisTransformer;
        canvas.save();
        canvas.clipRect(mContent);
        drawDataSet(canvas, set, transformer);
        canvas.restore();
    }

    private void drawAxis(Canvas canvas, YAxis axis, Transformer transformer) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] range = axisRange(axis);
        float[] values = axisValues(range[0], range[1]);
        float step = values.length > 1 ? values[1] - values[0] : range[1] - range[0];
        YAxisValueFormatter formatter = axis.getValueFormatter() != null
                ? axis.getValueFormatter() : new DefaultFormatter(step);

        boolean right = axis.getAxisDependency() == YAxis.AxisDependency.RIGHT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float axisX = right ? mContent.right : mContent.left;
        float labelOffset = dp(5f);
        mAxisLabelPaint.setTextAlign(right == outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float labelX = right == outside ? axisX + labelOffset : axisX - labelOffset;
        float labelYOffset = mAxisLabelPaint.getTextSize() / 2.5f + dp(axis.getYOffset());

        mGridPaint.setColor(axis.getGridColor());
        mAxisLinePaint.setColor(axis.getAxisLineColor());
        for (float value : values) {
            float[] pts = {0f, value};
            transformer.pointValuesToPixel(pts);
            canvas.drawLine(mContent.left, pts[1], mContent.right, pts[1], mGridPaint);
            canvas.drawText(formatter.getFormattedValue(value, axis), labelX, pts[1] + labelYOffset, mAxisLabelPaint);
        }
        canvas.drawLine(axisX, mContent.top, axisX, mContent.bottom, mAxisLinePaint);
    }

    /** About LABEL_COUNT label values at a round step between min and max. */
    static float[] axisValues(float min, float max) {
        double range = Math.abs(max - min);
        double rawInterval = range / LABEL_COUNT;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawInterval)));
        double interval = Math.ceil(rawInterval / magnitude) * magnitude;
        if (interval / magnitude > 5) {
            interval = 10 * magnitude;
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        int count = (int) Math.round((last - first) / interval) + 1;
        if (count < 1) {
            return new float[0];
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = (float) (first + i * interval);
        }
        return values;
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, Transformer transformer) {
        List<Entry> entries = set.getYVals();
        float[] pts = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            pts[i * 2] = entries.get(i).getXIndex();
            pts[i * 2 + 1] = entries.get(i).getVal();
        }
        transformer.pointValuesToPixel(pts);

        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            if (i == 0) {
                line.moveTo(pts[0], pts[1]);
            } else {
                line.lineTo(pts[i * 2], pts[i * 2 + 1]);
            }
        }

        // The fill is closed along the content's bottom edge, whereas the library fills to the
        // level its fill formatter picks, which need not be the bottom.
        if (set.isDrawFilledEnabled() && entries.size() > 0) {
            Path fill = new Path(line);
            fill.lineTo(pts[pts.length - 2], mContent.bottom);
            fill.lineTo(pts[0], mContent.bottom);
            fill.close();
            mFillPaint.setColor(set.getFillColor());
            mFillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mFillPaint);
        }

        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, mLinePaint);

        if (set.isDrawCirclesEnabled()) {
            float radius = dp(set.getCircleSize());
            mFillPaint.setColor(set.getCircleColor());
            for (int i = 0; i < entries.size(); i++) {
                canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, mFillPaint);
            }
            if (set.isDrawCircleHoleEnabled()) {
                mFillPaint.setColor(Color.WHITE);
                for (int i = 0; i < entries.size(); i++) {
                    canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], radius / 2f, mFillPaint);
                }
            }
        }
    }

    private static final class DefaultFormatter implements YAxisValueFormatter {

        private final DecimalFormat format;

        DefaultFormatter(float step) {
            int digits = step > 0 && step < 1 ? (int) Math.ceil(-Math.log10(step)) : 0;
            StringBuilder pattern = new StringBuilder("###,###,###,##0");
            for (int i = 0; i < digits; i++) {
                pattern.append(i == 0 ? ".0" : "0");
            }
            format = new DecimalFormat(pattern.toString());
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return format.format(value);
        }
    }

    // ---- gestures

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty() || !mTouchEnabled) {
            return false;
        }
        mCurrentEvent = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, mLastGesture);
            }
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mGestureListener != null) {
                mGestureListener.onChartGestureEnd(event, mLastGesture);
            }
        }
        return true;
    }

    private void zoomAt(float scale, float focusX) {
        float newZoom = Math.max(1f, mZoomX * scale);
        float applied = newZoom / mZoomX;
        mPanX = focusX - mContent.left - (focusX - mContent.left - mPanX) * applied;
        mZoomX = newZoom;
        limitPan();
        invalidate();
    }

    private void limitPan() {
        computeContent();
        float minPan = -(mContent.width() * mZoomX - mContent.width());
        mPanX = Math.max(minPan, Math.min(0f, mPanX));
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * A tap only reports itself to the listener; the library also highlights the tapped entry,
         * and no highlight exists here.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (mGestureListener != null) {
                mGestureListener.onChartSingleTapped(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            // Double tap zooms x alone by 1.4 around the tap, whereas the library zooms both axes.
            zoomAt(1.4f, e.getX());
            if (mGestureListener != null) {
                mGestureListener.onChartDoubleTapped(e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (mGestureListener != null) {
                mGestureListener.onChartLongPressed(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mLastGesture = ChartTouchListener.ChartGesture.DRAG;
            // A drag pans only along x; distanceY is passed on to onChartTranslate but moves
            // nothing, unlike the library, which also pans y when zoomed in.
            mPanX -= distanceX;
            limitPan();
            invalidate();
            if (mGestureListener != null) {
                mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLastGesture = ChartTouchListener.ChartGesture.FLING;
            if (mGestureListener != null) {
                mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }
    }

    private final class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mLastGesture = ChartTouchListener.ChartGesture.X_ZOOM;
            float scale = detector.getScaleFactor();
            // A pinch zooms x alone, so onChartScale always reports a y scale of 1, whereas the
            // library scales both axes unless told otherwise.
            zoomAt(scale, detector.getFocusX());
            if (mGestureListener != null) {
                mGestureListener.onChartScale(mCurrentEvent, scale, 1f);
            }
            return true;
        }
    }
}
