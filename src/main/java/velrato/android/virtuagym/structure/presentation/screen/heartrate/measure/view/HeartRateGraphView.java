/*
 * Draws a list of heart rates as a line across the full width, over translucent bands for each
 * HeartRateZone on the same vertical scale. Callers feed values through addHeartRate or
 * setHeartRates and can change the scale with setMaxHeartRate. Each of these calls invalidates the
 * view, so onDraw repaints from the shared list, and yOf turns a rate into a pixel row for both
 * the bands and the line.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

import java.util.ArrayList;
import java.util.List;

/**
 * The heart rates of a measurement as a line over time, on bands in the colours of the heart rate
 * zones. The vertical scale runs from 0 to the maximum heart rate.
 */
public class HeartRateGraphView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private final List<Integer> heartRates = new ArrayList<>();
    /**
     * Top of the vertical scale until setMaxHeartRate is called.
     */
    private int maxHeartRate = 200;

    public HeartRateGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);
        linePaint.setColor(0xFF212121);
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
        invalidate();
    }

    public void addHeartRate(int heartRate) {
        heartRates.add(heartRate);
        invalidate();
    }

    public void setHeartRates(List<Integer> values) {
        heartRates.clear();
        heartRates.addAll(values);
        invalidate();
    }

    /**
     * Returns the list the view draws from, not a copy.
     */
    public List<Integer> getHeartRates() {
        return heartRates;
    }

    /**
     * Rates above the maximum are clamped to the top edge; y grows downward, so 0 bpm is the
     * bottom row. Example: height 400, max 200 and rate 150 give 400 - 0.75 * 400 = 100.
     */
    private float yOf(float heartRate) {
        return getHeight() - Math.min(heartRate, maxHeartRate) / maxHeartRate * getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HeartRateZone zone : HeartRateZone.values()) {
            bandPaint.setColor(zone.getColor());
            // setColor replaces the alpha as well, so the translucency must be set after it.
            bandPaint.setAlpha(40);
            // The zone's end gives the top edge and its start the bottom edge, since higher rates
            // sit higher on screen.
            canvas.drawRect(0, yOf(zone.getRangeEndBPM(maxHeartRate)), getWidth(), yOf(zone.getRangeStartBPM(maxHeartRate)), bandPaint);
        }
        // One point cannot form a segment, so with fewer than two rates only the bands are drawn.
        if (heartRates.size() < 2) {
            return;
        }
        Path path = new Path();
        // Places the first point at x 0 and the last at the right edge; width 300 with 4 rates
        // gives a step of 100 and x values 0, 100, 200 and 300.
        float step = getWidth() / (float) (heartRates.size() - 1);
        for (int i = 0; i < heartRates.size(); i++) {
            float x = i * step;
            float y = yOf(heartRates.get(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
