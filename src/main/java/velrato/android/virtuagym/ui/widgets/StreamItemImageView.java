/*
 * Measures its width straight from the width spec's size, whatever the spec's mode, and derives
 * the height from the drawable's intrinsic height-to-width ratio. When there is no drawable, or
 * the drawable has no positive intrinsic size, it uses the standard image view measure.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Full-width image of a stream item: its height follows the loaded image's aspect ratio, so the
 * whole picture shows without cropping.
 */
public class StreamItemImageView extends AppCompatImageView {
    public StreamItemImageView(Context context) {
        super(context);
    }

    public StreamItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // A drawable without an intrinsic size reports a non-positive width or height, and a zero
        // width would divide by zero below, so both cases go to the standard measure.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math, multiplied before dividing: an 800 by 600 image in a 1080-wide spec gives
        // 1080 * 600 / 800 = 810.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
