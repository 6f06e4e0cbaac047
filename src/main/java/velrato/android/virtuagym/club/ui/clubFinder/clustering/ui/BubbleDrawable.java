/*
 * Draws a speech-bubble background in three steps. The mask drawable paints the bubble shape, then
 * the fill colour is composited over it with SRC_IN so the colour only lands on pixels the mask
 * covered, and last the shadow drawable is drawn on top. Bounds go to both inner drawables so the
 * mask and the shadow line up, and padding comes from the mask alone.
 */
package velrato.android.virtuagym.club.ui.clubFinder.clustering.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import velrato.android.virtuagym.pro.freezlab.R;

final class BubbleDrawable extends Drawable {
    private final Drawable maskDrawable;
    private final Drawable shadowDrawable;

    private int fillColor = Color.WHITE;

    public BubbleDrawable(Resources resources) {
        maskDrawable = resources.getDrawable(R.drawable.bubble_mask);
        shadowDrawable = resources.getDrawable(R.drawable.bubble_shadow);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Draw mask drawable and then fill in with color to crop
        maskDrawable.draw(canvas);
        // SRC_IN keeps the alpha already on the canvas and replaces its colour, so anything
        // transparent before this call stays transparent.
        canvas.drawColor(fillColor, PorterDuff.Mode.SRC_IN);
        shadowDrawable.draw(canvas);
    }

    @Override
    public final void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getOpacity() {
        // The result has transparent areas around the bubble shape, so it cannot report itself as
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        maskDrawable.setBounds(left, top, right, bottom);
        shadowDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public final void setBounds(Rect bounds) {
        maskDrawable.setBounds(bounds);
        shadowDrawable.setBounds(bounds);
    }

    @Override
    public final boolean getPadding(Rect padding) {
        // A view using this as its background insets its content, such as the cluster label, by
        // the mask's padding.
        return maskDrawable.getPadding(padding);
    }

}
