/*
 * Gives a RelativeLayout a white circle background and tints it with the colour from an injected
 * ColorScheme, using a SRC_ATOP colour filter. Construction sets the background, injects
 * brandColors and applies the tint, and every draw applies it again. In the layout editor
 * injection is skipped and a fixed red tint is used instead.
 */
package velrato.android.common.structure.presentation.widget.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.library.res.R;

/**
 * A layout that has a white circular background, which is tinted with the brand color.
 */
public class BrandAwareCircle extends RelativeLayout {

    /**
     * Filled by the view injector in init, and read by applyBrandColor, so it has to be set before
     * the first tint or draw.
     */
    public ColorScheme brandColors;

    public BrandAwareCircle(Context context) {
        super(context);
        init();
    }

    public BrandAwareCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrandAwareCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reapplies the tint on each draw, so a changed scheme colour appears after the next
        // redraw. Edit mode is skipped because brandColors is never injected there.
        if (!isInEditMode()) {
            applyBrandColor();
        }
    }

    private void init() {
        setBackgroundResource(R.drawable.white_circle);

        // The layout editor preview gets a fixed red tint because no injection happens in edit
        // mode.
        if (isInEditMode()) {
            getBackground().setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Injection has to come before applyBrandColor, which dereferences brandColors.
            ComponentHolder.viewInjector().inject(this);
            applyBrandColor();
        }
    }

    private void applyBrandColor() {
        getBackground().setColorFilter(brandColors.getColor(), PorterDuff.Mode.SRC_ATOP);
    }
}
