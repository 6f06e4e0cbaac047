/*
 * Draws a filled, anti-aliased circle centred in the view, with an optional soft shadow. The XML
 * constructors read the colour and shadow flag from styled attributes. Every constructor and
 * setFillColor then go through initPaint, which rebuilds the fill paint and requests a redraw that
 * onDraw serves.
 */
package velrato.android.virtuagym.structure.presentation.widget.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.virtuagym.resources.Ids;

public class CircleView extends View {

    Paint paint, fillPaint;
    private String colorString;
    /**
     * True for views built in code; the XML constructors overwrite it before initPaint reads it,
     * with false when the attribute is absent.
     */
    private boolean shadow = true;

    public CircleView(Context context) {
        super(context);
        initPaint(Color.RED);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, Ids.Styleable.PercentageCircle, 0, 0
        );

        // Index 2 holds the fill colour, index 4 the shadow flag
        try {
            colorString = attributes.getString(2);
            shadow = attributes.getBoolean(4, false);
        } finally {
            attributes.recycle();
        }

        initPaint(Color.parseColor(colorString));
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, Ids.Styleable.PercentageCircle, 0, 0
        );

        try {
            colorString = attributes.getString(2);
            shadow = attributes.getBoolean(4, false);
        } finally {
            attributes.recycle();
        }

        initPaint(Color.parseColor(colorString));
    }

    public void setFillColor(int color) {
        initPaint(color);
    }

    private void initPaint(int color) {
        setWillNotDraw(false);
        // Shadow layers on shapes only render in software, so the view draws on a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        if (shadow) {
            fillPaint.setShadowLayer(10, 0, 0, Color.argb(100, 0, 0, 0));
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setClickable(true);
        // With a 260-pixel-wide view the centre x is 130 and the radius 100, leaving 30 pixels
        // free on each side.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (getWidth() / 2.6), fillPaint);
    }
}
