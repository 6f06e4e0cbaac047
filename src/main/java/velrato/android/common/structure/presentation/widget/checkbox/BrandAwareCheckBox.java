/*
 * Check box whose button and right-hand compound drawable are tinted with the brand color. The
 * constructors only inject the color scheme. The tint is applied later, during drawing: onDraw
 * compares the scheme's current color with the last one applied and tints again only when they
 * differ. A change of brand color therefore shows up on the next redraw.
 */
package velrato.android.common.structure.presentation.widget.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;

import javax.inject.Inject;

public class BrandAwareCheckBox extends AppCompatCheckBox {
    @Inject
    public ColorScheme brandColor;

    /**
     * Color last applied by onDraw. It starts at 0, so a brand color whose value is 0 is never
     * applied through onDraw.
     */
    private int lastColor;

    public BrandAwareCheckBox(Context context) {
        super(context);

        applyBrandColor();
    }

    public BrandAwareCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyBrandColor();
    }

    public BrandAwareCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyBrandColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            return;
        }
        // only re-tint when the brand color has changed
        int color = brandColor.getColor();
        if (lastColor != color) {
            lastColor = color;
            setColor(brandColor.getColor());
        }
    }

    private void applyBrandColor() {
        if (!isInEditMode()) {
            ComponentHolder.viewInjector().inject(this);
        }
    }

    public void setColor(int mColor) {
        // The disabled and enabled states map to the same color, so the tint stays the same when
        // the box is disabled.
        setSupportButtonTintList(new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled}

                },
                new int[]{
                        mColor,
                        mColor
                }
        ));

        // also tint the right compound drawable on Android 6.0 and newer
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. It is set back as
                // the only compound drawable, so any left, top or bottom drawable is cleared.
                Drawable rb = getCompoundDrawables()[2];

                DrawableCompat.setTint(DrawableCompat.wrap(rb), mColor);
                setCompoundDrawables(null, null, rb, null);
            }
        } catch (Exception ex) {
            // failures while tinting the compound drawable are ignored
        }
    }
}
