/*
 * setDataPoints converts the data points through BodyCompositionChartData into two index-aligned
 * lists, entries and colors. onDraw, findSegment and segmentCenter each recompute the total and
 * walk the entries in the same order with the same shares, so a tapped angle maps to the segment
 * drawn there. All geometry uses the square of the shorter side, anchored at the view's top-left
 * corner. The ring is one eighth of that side wide.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart of the body composition: one segment per data point, sized by its share of the total
 * and drawn clockwise from the top in the point's colour. A tap on a segment reports it to the
 * listener, a tap elsewhere reports nothing selected.
 */
public class BodyCompositionChart extends View {
    /**
     * The stroke style is set in the constructor; the stroke width is reset to the ring width on
     * every draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<Entry> entries = new ArrayList<>();
    /**
     * Read by entry index in onDraw, so it must hold at least as many colours as there are
     * entries.
     */
    private List<Integer> colors = new ArrayList<>();
    private BodyCompositionChartListener listener;

    public BodyCompositionChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Both lists are replaced together and the chart redrawn; the listener is kept.
     */
    public void setDataPoints(List<BodyCompositionDataPoint> dataPoints) {
        ChartData data = new BodyCompositionChartData(dataPoints);
        entries = data.getEntries();
        colors = data.getXValues();
        invalidate();
    }

    public void setListener(BodyCompositionChartListener listener) {
        this.listener = listener;
    }

    public BodyCompositionChartListener getListener() {
        return listener;
    }

    /**
     * @return the inner diameter of the ring, in pixels
     */
    public float getDiameter() {
        // A 400 by 300 view gives side 300, ring 37.5 and inner diameter 225.
        return Math.min(getWidth(), getHeight()) - 2 * getRingWidth();
    }

    private float getRingWidth() {
        return Math.min(getWidth(), getHeight()) / 8f;
    }

    private float getTotal() {
        float total = 0;
        for (Entry entry : entries) {
            total += entry.getVal();
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = getTotal();
        // Empty or all-zero data draws nothing, which also avoids dividing by zero below.
        if (total <= 0) {
            return;
        }
        float ring = getRingWidth();
        float size = Math.min(getWidth(), getHeight());
        // Inset by half the ring because the stroke is centred on the arc's path, so the outer
        // edge meets the square.
        bounds.set(ring / 2, ring / 2, size - ring / 2, size - ring / 2);
        paint.setStrokeWidth(ring);
        // Canvas angles run clockwise from three o'clock, so -90 is the top.
        float start = -90;
        for (int i = 0; i < entries.size(); i++) {
            // Values 30 and 10 give total 40 and sweeps of 270 and 90 degrees.
            float sweep = entries.get(i).getVal() / total * 360f;
            paint.setColor(colors.get(i));
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events are consumed so the gesture continues to the up event, where
        // selection happens.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int index = findSegment(event.getX(), event.getY());
        if (listener != null) {
            if (index < 0) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entries.get(index), segmentCenter(index));
            }
        }
        return true;
    }

    /**
     * @return the index of the segment under the point, or -1 when the point is off the ring
     */
    final int findSegment(float x, float y) {
        float total = getTotal();
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float dx = x - radius;
        float dy = y - radius;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // Only the ring band counts: with side 300 the radius is 150 and hits lie between 112.5
        // and 150 from the centre.
        if (total <= 0 || distance > radius || distance < radius - getRingWidth()) {
            return -1;
        }
        // Degrees clockwise from the top, 0 to 360.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
        // A tap above the centre gives atan2 -90, so angle 0 and segment 0; with sweeps 270 and
        // 90, angle 300 passes 270 and returns 1.
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            start += entries.get(i).getVal() / total * 360f;
            if (angle < start) {
                return i;
            }
        }
        // Reached when float rounding leaves the summed ends just under the angle, near 360.
        return -1;
    }

    private float[] segmentCenter(int index) {
        float total = getTotal();
        float start = 0;
        for (int i = 0; i < index; i++) {
            start += entries.get(i).getVal() / total * 360f;
        }
        // Start plus half the sweep, shifted by -90 from top-based to Canvas angles: with sweeps
        // 270 and 90, index 1 gives 315 - 90 = 225.
        double middle = Math.toRadians(start + entries.get(index).getVal() / total * 180f - 90);
        float size = Math.min(getWidth(), getHeight());
        // The point sits on the middle line of the ring band.
        float radius = size / 2 - getRingWidth() / 2;
        return new float[]{(float) (size / 2 + radius * Math.cos(middle)), (float) (size / 2 + radius * Math.sin(middle))};
    }
}
