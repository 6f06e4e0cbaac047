/*
 * Draws a tooltip bubble: a rounded rectangle inset from the drawable bounds, optionally with a
 * triangular arrow that reaches out to the bounds edge toward an anchor point. The constructor
 * reads the corner radius, stroke weight, colors and arrow ratio from the tooltip theme style, and
 * it creates a fill or stroke paint only when that color is non-zero. Package code sets position,
 * anchor, inset and arrowHalfWidth, and these take effect only when buildPath runs again, either
 * through onBoundsChange or through a direct call. draw then paints the cached path, with the fill
 * first and the stroke over it.
 */
package velrato.android.common.structure.presentation.widget.tooltip;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip;
import velrato.android.library.resources.R;

final class TooltipDrawable extends Drawable {

    /**
     * Side of the anchor the bubble sits on; the arrow goes on the opposite edge, so for example
     * BOTTOM puts the arrow on the top edge.
     */
    Tooltip.TooltipPosition position;
    final float arrowRatio;

    private final float cornerRadius;
    private final RectF backgroundRect;
    private final Paint fillPaint;
    private final Paint strokePaint;
    private final Path path;
    private final Point arrowPoint = new Point();
    /**
     * Arrow target, measured from the left and top of the inset rectangle; if it or position is
     * null, no arrow is drawn.
     */
    Point anchor;
    private final Rect outlineRect = new Rect();

    /**
     * Gap between the bounds and the bubble body on each side; the arrow tip is drawn on the outer
     * bounds, so this is also the arrow length.
     */
    int inset = 0;
    int arrowHalfWidth = 0;

    public TooltipDrawable(final Context context, final Tooltip.Builder builder) {

        final TypedArray styledAttributes = context.getTheme()
                .obtainStyledAttributes(null, R.styleable.TooltipLayout, builder.defStyleAttr, builder.defStyleRes);

        // Defaults are in pixels: 4 for the corner radius and 2 for the stroke; a color of 0 means
        // the matching paint is left out.
        cornerRadius = styledAttributes.getDimensionPixelSize(R.styleable.TooltipLayout_ttlm_cornerRadius, 4);
        final int strokeWeight = styledAttributes.getDimensionPixelSize(R.styleable.TooltipLayout_ttlm_strokeWeight, 2);
        final int backgroundColor = styledAttributes.getColor(R.styleable.TooltipLayout_ttlm_backgroundColor, 0);
        final int strokeColor = styledAttributes.getColor(R.styleable.TooltipLayout_ttlm_strokeColor, 0);
        arrowRatio = styledAttributes.getFloat(R.styleable.TooltipLayout_ttlm_arrowRatio, 1.4f);

        styledAttributes.recycle();

        this.backgroundRect = new RectF();

        if (0 != backgroundColor) {
            this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint.setColor(backgroundColor);
            this.fillPaint.setStyle(Paint.Style.FILL);
        } else {
            fillPaint = null;
        }

        if (0 != strokeColor) {
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.strokePaint.setColor(strokeColor);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(strokeWeight);
        } else {
            strokePaint = null;
        }

        this.path = new Path();
    }

    @Override
    public int getAlpha() {
        if (null != this.fillPaint) {
            return this.fillPaint.getAlpha();
        }
        // Fill alpha is reported first and stroke alpha second; setAlpha sets both paints to the
        // same value, and with neither paint the Drawable default is returned.
        return null != this.strokePaint ? this.strokePaint.getAlpha() : super.getAlpha();
    }

    @Override
    public void setAlpha(final int i) {
        if (null != this.fillPaint) {
            this.fillPaint.setAlpha(i);
        }
        if (null != this.strokePaint) {
            this.strokePaint.setAlpha(i);
        }
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        // No implementation
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getOutline(final Outline outline) {
        // The outline covers only the inset body, not the arrow, and uses the same corner radius.
        copyBounds(outlineRect);
        outlineRect.inset(inset, inset);
        outline.setRoundRect(outlineRect, cornerRadius);

        if (getAlpha() < 255) {
            // A fully transparent outline stops the system from casting a shadow under a partly
            // faded bubble.
            outline.setAlpha(0F);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        if (null != fillPaint) {
            canvas.drawPath(path, fillPaint);
        }

        if (null != strokePaint) {
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        // The path depends on the bounds, so every resize rebuilds it before the next draw.
        buildPath(bounds);
    }

    void buildPath(final Rect bounds) {

        final int left = bounds.left + inset;
        final int top = bounds.top + inset;
        final int right = bounds.right - inset;
        final int bottom = bounds.bottom - inset;

        final float leftEdge = left + cornerRadius;
        final float topEdge = top + cornerRadius;
        final float bottomEdge = bottom - cornerRadius;
        final float rightEdge = right - cornerRadius;

        if (null == anchor || null == position) {

            // No anchor point, so it's just a rounded rect
            backgroundRect.set(left, top, right, bottom);
            path.reset();
            path.addRoundRect(backgroundRect, cornerRadius, cornerRadius, Path.Direction.CW);
            return;
        }

        // Cleared when the anchor lies outside the bubble's span on the arrow's axis; the body is
        // then drawn without an arrow.
        boolean drawArrow = true;

        arrowPoint.set(anchor.x, anchor.y);

        // adjusts arrow position
        if (position == Tooltip.TooltipPosition.RIGHT || position == Tooltip.TooltipPosition.LEFT) {
            if (arrowPoint.y < top || arrowPoint.y > bottom) {
                drawArrow = false;
            } else {
                // Keeps the arrow base on the straight edge between the corners. For example, with
                // top 10, bottom 110, radius 4, half width 8 and anchor y 95: 95+10+8=113 exceeds
                // 106, so y becomes 106-8-10=88 and the base spans 90 to 106.
                if (arrowPoint.y + top + arrowHalfWidth > bottomEdge) {
                    arrowPoint.y = (int) (bottomEdge - arrowHalfWidth - top);
                } else if (arrowPoint.y + top - arrowHalfWidth < topEdge) {
                    arrowPoint.y = (int) (topEdge + arrowHalfWidth - top);
                }
            }
        } else {
            if (arrowPoint.x < left || arrowPoint.x > right || arrowPoint.x < left || arrowPoint.x > right) {
                drawArrow = false;
            } else {
                // Same clamping done horizontally, against the left and right corner edges.
                if (arrowPoint.x + left + arrowHalfWidth > rightEdge) {
                    arrowPoint.x = (int) (rightEdge - arrowHalfWidth - left);
                } else if (arrowPoint.x + left - arrowHalfWidth < leftEdge) {
                    arrowPoint.x = (int) (leftEdge + arrowHalfWidth - left);
                }
            }
        }

        // Limits arrowPoint to lie between top and bottom, and between left and right.
        if (arrowPoint.y < top) {
            arrowPoint.y = top;
        } else if (arrowPoint.y > bottom) {
            arrowPoint.y = bottom;
        }

        if (arrowPoint.x < left) {
            arrowPoint.x = left;
        }

        if (arrowPoint.x > right) {
            arrowPoint.x = right;
        }

        path.reset();
        // The path is traced clockwise from just right of the top-left corner; each corner is a
        // quadratic curve with the square corner point as its control point.
        path.moveTo(leftEdge, top);

        // TOP
        if (drawArrow && position == Tooltip.TooltipPosition.BOTTOM) {
            path.lineTo(arrowPoint.x + left - arrowHalfWidth, top);
            // The tip lies on the outer bounds, so the arrow spans the inset.
            path.lineTo(arrowPoint.x + left, bounds.top);
            path.lineTo(arrowPoint.x + left + arrowHalfWidth, top);
        }

        path.lineTo(rightEdge, top);
        path.quadTo(right, top, right, topEdge);

        // RIGHT
        if (drawArrow && position == Tooltip.TooltipPosition.LEFT) {
            path.lineTo(right, arrowPoint.y + top - arrowHalfWidth);
            path.lineTo(bounds.right, arrowPoint.y + top);
            path.lineTo(right, arrowPoint.y + top + arrowHalfWidth);
        }

        path.lineTo(right, bottomEdge);
        path.quadTo(right, bottom, rightEdge, bottom);

        // BOTTOM
        if (drawArrow && position == Tooltip.TooltipPosition.TOP) {
            path.lineTo(arrowPoint.x + left + arrowHalfWidth, bottom);
            path.lineTo(arrowPoint.x + left, bounds.bottom);
            path.lineTo(left + arrowPoint.x - arrowHalfWidth, bottom);
        }

        path.lineTo(leftEdge, bottom);
        path.quadTo(left, bottom, left, bottomEdge);

        // LEFT
        if (drawArrow && position == Tooltip.TooltipPosition.RIGHT) {
            path.lineTo(left, arrowPoint.y + top + arrowHalfWidth);
            path.lineTo(bounds.left, arrowPoint.y + top);
            path.lineTo(left, top + arrowPoint.y - arrowHalfWidth);
        }

        path.lineTo(left, topEdge);
        // Ends where the path began, at leftEdge and top, which completes the outline.
        path.quadTo(left, top, leftEdge, top);
    }
}
