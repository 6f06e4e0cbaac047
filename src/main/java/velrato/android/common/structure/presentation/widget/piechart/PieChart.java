package velrato.android.common.structure.presentation.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws each value as a pie slice, clockwise from the top, in the color at the same index.
 */
public class PieChart extends View {

    RectF bounds;
    int sweepOffset;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); // our paint
    /**
     * Slice sizes in degrees, as produced by normalizeToDegrees.
     */
    private float[] values = {0}; // this stores our normalized values
    private int[] colors = new int[]{
            Color.parseColor("#7CBC00"),
            Color.parseColor("#F12E60"),
            Color.parseColor("#F5A000"),
    }; // the color of the slices

    public PieChart(Context context, AttributeSet attrs) { // normal constructor
        super(context, attrs);

        // default size is 96dp
        setSizeInDp(96);
    }

    public void setSizeInDp(int size) {
        // convert size in dp to pixels
        float densityMultiplier = getResources().getDisplayMetrics().density;
        float scaledPx = size * densityMultiplier;
        bounds = new RectF(0, 0, scaledPx, scaledPx);
    }

    public void setSizeInPx(int size) {
        bounds = new RectF(0, 0, size, size);
    }

    /**
     * Copies the array so later changes by the caller do not alter the chart. colors needs at
     * least as many entries as values, or drawing throws.
     */
    public void setValues(float[] values) {
        this.values = new float[values.length];
        System.arraycopy(values, 0, this.values, 0, values.length);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each slice starts where the previous one ended, and -90 puts the first start at the top.
        // For {90, 180, 90} the slices start at -90, 0 and 180.
        sweepOffset = 0;
        float startAngle = -90;
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                paint.setColor(colors[i]); // set the color to the first color
                canvas.drawArc(bounds, -90, values[i], true, paint); // draw the first arc
            } else {
                sweepOffset += (int) values[i - 1];  // set the sweepoffset
                startAngle += values[i - 1];

                paint.setColor(colors[i]); // set the color the next one
                canvas.drawArc(bounds, startAngle, values[i], true, paint); // draw the next slice
            }
        }
    }

    /**
     * Rewrites the given array in place and returns that same array. For {1, 1, 2} the result is
     * {90, 90, 180}. An all-zero array gives NaN for every entry.
     */
    public static float[] normalizeToDegrees(float[] values) {
        // add up all our values
        float sum = 0f;
        for (float f : values) {
            sum += f;
        }

        for (int i = 0; i < values.length; i++) {
            // convert it to a percentage of the total. 360 degrees is 100 percent
            values[i] = (values[i] / sum) * 360;
        }

        return values;
    }
}
