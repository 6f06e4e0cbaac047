/*
 * Tints its image with the brand color and rechecks the color on every draw, so a change in the
 * scheme shows up on the next redraw. In the layout editor, injection is skipped and a fixed holo
 * blue tint is used instead, and drawing then leaves the tint alone.
 */
package velrato.android.common.structure.presentation.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;

/**
 * ImageView which automatically receives brand colors.
 */
public class BrandAwareImageView extends AppCompatImageView {

    @Inject
    public ColorScheme brand;

    /**
     * Last color applied by onDraw; it starts at 0, so a brand color of 0 is never applied through
     * the draw path.
     */
    private int currentColor;

    public BrandAwareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            setTintColor(getResources().getColor(android.R.color.holo_blue_light));
        } else {
            ComponentHolder.viewInjector().inject(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            return;
        }
        int color = brand.getColor();
        if (currentColor != color) {
            currentColor = color;
            setTintColor(currentColor);
        }
    }

    public final void setTintColor(int color) {
        this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
