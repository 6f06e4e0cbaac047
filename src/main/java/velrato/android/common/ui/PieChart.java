package velrato.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one slice per value, clockwise from the top. Values are sweep angles in degrees, not raw
 * amounts; see toDegrees.
 */
public class PieChart extends View {
    
    RectF bounds;
    int startAngle;
    private int[] sliceColors = {
            Color.parseColor("#00b52a"),
            Color.parseColor("#e12958"),
            Color.parseColor("#f05512")
    };
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] values = {0};

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Width/height in dp.
        setSizeInDp(96);
    }
    
    /**
     * Converts dp to px with the display density. For example, 96 dp at density 2.0 gives a 192 px
     * square.
     */
    public void setSizeInDp(int size) {
        float scale = getResources().getDisplayMetrics().density;

        float scaledSize = size * scale;
        bounds = new RectF(0, 0, scaledSize, scaledSize);
    }
    
    public void setSizeInPx(int size) {
        bounds = new RectF(0, 0, size, size);
    }

    /**
     * Copies the array, so later changes by the caller do not affect drawing.
     */
    public void setValues(float[] values) {
        this.values = new float[values.length];
        System.arraycopy(values, 0, this.values, 0, values.length);
    }
    
    public void setColors(int[] colors) {
        this.sliceColors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        startAngle = 0;
        float start = 0;
        
        // Each value needs a color at the same index. The default palette holds three.
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                paint.setColor(sliceColors[i]);
                canvas.drawArc(bounds, -90, values[i], true, paint);
            }
            else {
                // The start angle is the running sum of earlier sweeps, kept at full precision. The
                // -90 moves zero degrees to the top.
                start += values[i-1];
                startAngle = (int)start;
                paint.setColor(sliceColors[i]);
                canvas.drawArc(bounds, start-90, values[i], true, paint);
            }
        }
    }

    /**
     * Converts an array of values to an array of degree-angles for a cake chart to visualize the value in that sector
     * @param values values to visualize
     * @return angles in degrees for the given values
     */
    public static float[] toDegrees(float[] values) {
        // Sum up all values
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        
        // Convert each value to 360 degrees and return
        for (int i = 0; i < values.length; i++) {
            // Example: {1, 1, 2} sums to 4 and becomes {90, 90, 180}. The passed array itself is
            // overwritten and returned. A zero sum gives NaN for every entry.
            values[i] = (360 * (values[i] / sum));
        }
        return values;
    }
}
