/*
 * A line chart widget that plots progress entries by day offset against a single right-hand axis.
 * The constructor sets the styling once and creates one reusable data set. setEntries refills that
 * set from a GraphEntries and summary, sizes the x slots from the summary's day count, fits the y
 * range to the values and resets zoom. The inner data set turns a tapped pixel x into the nearest
 * entry by binary search. setListener forwards only single taps, scales and translations to a
 * ChartGestureListener.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.progresstracker.util.date.ProgressTrackerCalculator;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerEntry;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;
import velrato.android.common.structure.presentation.progresstracker.model.graph.GraphEntries;
import velrato.android.library.resources.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * LineGraph widget used for visualizing progress, using the MPAndroidChart Graph library.
 */
public class ProgressTrackerLineGraph extends LineChart {

    /**
     * The only data set this chart uses. It is refilled on each setEntries call and read by the
     * fragment to resolve taps.
     */
    ProgressTrackerDataSet dataSet;

    public ProgressTrackerLineGraph(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the right offset is non-zero, leaving room on the right for the axis labels drawn
        // outside the chart.
        setViewPortOffsets(0, 0, 2f * getResources().getDimensionPixelSize(R.dimen.keyline1), 0);
        setBackgroundColor(Color.WHITE);
        setDescription("");
        getLegend().setEnabled(false);
        getXAxis().setEnabled(false);
        setDrawGridBackground(false);
        setDrawBorders(false);

        getAxisRight().setEnabled(true);
        getAxisLeft().setEnabled(false);

        // mInfoPaint styles the no-data text shown after clear().
        mInfoPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_body));
        mInfoPaint.setColor(context.getResources().getColor(R.color.fg_text_secondary));
        setNoDataText(context.getString(R.string.progress_tracker_no_data));

        YAxis axis = getAxisRight();
        // The axis is not forced to start at zero, so the explicit min and max set in setEntries
        // can hug the data.
        axis.setStartAtZero(false);
        axis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axis.setAxisLineColor(Color.WHITE);
        axis.setYOffset(10f);
        axis.setGridColor(context.getResources().getColor(R.color.divider));

        dataSet = new ProgressTrackerDataSet(new ArrayList<Entry>());
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // Filling under the line is turned on only from Lollipop upward.
        dataSet.setDrawFilled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Set a listener for graph events.
     *
     * @param listener listener to use for this graph
     */
    public void setListener(final ChartGestureListener listener) {
        // Gestures other than single tap, scale and translate are ignored. Calling this again
        // replaces the previous chart gesture listener.
        OnChartGestureListener gestureListener =
                new OnChartGestureListener() {

                    @Override
                    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    }

                    @Override
                    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    }

                    @Override
                    public void onChartLongPressed(MotionEvent me) {
                    }

                    @Override
                    public void onChartDoubleTapped(MotionEvent me) {
                    }

                    @Override
                    public void onChartSingleTapped(MotionEvent me) {
                        listener.onTap(me);
                    }

                    @Override
                    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                    }

                    @Override
                    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                        listener.onScale();
                    }

                    @Override
                    public void onChartTranslate(MotionEvent me, float dX, float dY) {
                        listener.onTranslate();
                    }
                };

        setOnChartGestureListener(gestureListener);
    }

    public final void setEntries(GraphEntries entries, ProgressTrackerSummary summary) {
        // An empty input clears the chart, which then shows the no-data text, and skips axis and
        // data setup.
        if (entries.isEmpty()) {
            clear();
            return;
        }

        // Type 1 draws a circle of size 3 at each point. Other types draw the line only.
        if (entries.getType() == 1) {
            dataSet.setDrawCircles(true);
            dataSet.setCircleSize(3f);
        } else {
            dataSet.setDrawCircles(false);
        }

        // One extra x slot when circles are drawn, as the start is then shifted a day back.
        int extraDataPoint = (entries.getType() == 1 ? 1 : 0);

        // One slot per day, inclusive of both ends, plus the extra slot. For example, a 30-day
        // summary of type 1 gives 32 slots labelled "0" to "31".
        int xValCount = summary.getDayCount() + 1 + extraDataPoint;
        List<String> xVals = new ArrayList<>();

        for (int i = 0; i < xValCount; i++) {
            xVals.add(String.valueOf(i));
        }

        // fillEntries stops after xValCount entries.
        fillEntries(entries, summary, xValCount);

        float minValue, maxValue;

        if (entries.isEmpty()) {
            minValue = 0f;
            maxValue = 100f;
        } else {
            // The range is padded by 2 around the rounded extremes. For example, a min of 70.4 and
            // a max of 75.6 give an axis from 68 to 78.
            float min = Collections.min(entries.entries, entries.new ValueComparator()).value;
            float max = Collections.max(entries.entries, entries.new ValueComparator()).value;

            minValue = Math.round(min) - 2f;
            maxValue = Math.round(max) + 2f;
        }

        getAxisRight().setAxisMinValue(minValue);
        getAxisRight().setAxisMaxValue(maxValue);

        LineData data = new LineData(xVals, dataSet);
        // fitScreen resets any zoom or pan left over from the previous data.
        setData(data);
        fitScreen();
    }

    /**
     * Converts each entry to a chart point whose x is its day offset from the start date. Points
     * are appended in the order of entries.entries, and findEntry's binary search relies on that
     * order rising by date.
     */
    private void fillEntries(GraphEntries entries, ProgressTrackerSummary summary, int maxCount) {
        dataSet.clear();

        ProgressTrackerCalculator calculator = new ProgressTrackerCalculator();
        DateTime start = summary.startDate;

        // With the start one day earlier, an entry on the summary's start date lands at x 1
        // instead of 0, using the extra slot counted in setEntries.
        if (entries.getType() == 1) {
            // Shift the start one day back when circles are drawn.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(summary.startDate.getMillis());
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            start = DateTime.ofMillis(calendar.getTimeInMillis());
        }

        int dataPointIndex = 0;

        for (ProgressTrackerEntry entry : entries.entries) {
            // The x position is the number of days between the start and the entry's date. The
            // index in the loop does not set it.
            int position = ProgressTrackerCalculator.daysBetween(start, entry.date);
            Entry point = new Entry(entry.value, position);
            dataSet.addEntry(point);
            dataPointIndex++;

            // Stops after maxCount entries have been added, so at most maxCount points are
            // plotted.
            if (dataPointIndex == maxCount) {
                break;
            }
        }
    }

    /**
     * DataSet that finds the entry closest to a tapped x pixel position.
     */
    final class ProgressTrackerDataSet extends LineDataSet {

        public ProgressTrackerDataSet(List<Entry> yVals) {
            super(yVals, null);
        }

        /**
         * Returns the entry whose x index is closest to the tapped pixel, or null when the set is
         * empty. It needs mYVals sorted by x index. Only the entries visited by the binary search
         * are compared, and on a tie the first one visited is kept.
         */
        public final Entry findEntry(float x) {

            float[] pixels = { x, 0 };
            getTransformer(YAxis.AxisDependency.RIGHT).pixelsToValue(pixels);

            // The pixel is converted to a chart value through the right-axis transformer and
            // rounded to the nearest whole x slot.
            int xIndex = Math.round(pixels[0]);
            int ceil = mYVals.size() - 1;
            int floor = 0;
            int minDistance = Integer.MAX_VALUE;
            Entry minDistanceEntry = null;

            // For example, with points at x 0, 5 and 9 and a tap at 7: index 1 (x 5) gives
            // distance 2, so floor becomes 2. Index 2 (x 9) also gives distance 2 but does not
            // replace the best, so ceil becomes 1. The loop ends and returns the point at x 5.
            while (floor <= ceil) {
                int index = (ceil + floor) / 2;
                Entry nearestPoint = mYVals.get(index);
                int currentXIndex = nearestPoint.getXIndex();
                int distance = Math.abs(xIndex - currentXIndex);

                if (distance < minDistance) {
                    minDistance = distance;
                    minDistanceEntry = nearestPoint;
                }

                // Binary search.
                if (xIndex < currentXIndex) {
                    ceil = index - 1;
                } else if (xIndex > currentXIndex) {
                    floor = index + 1;
                } else {
                    break;
                }
            }

            // An exact x match ends the search early.
            return minDistanceEntry;
        }
    };

    public void setLineColor(int color) {
        dataSet.setColor(color);
    }

    public void setFillColor(int color) {
        dataSet.setFillColor(color);
    }
    public void setPointColor(int color) {
        dataSet.setCircleColor(color);
    }
}
