/*
 * EditText that tints its background with the brand color from an injected ColorScheme, or with a
 * fixed holo blue in the layout editor; each constructor applies the tint right after the
 * superclass sets up the view.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.di.ComponentHolder;

public class BrandAwareEditText extends AppCompatEditText {

    public BrandAwareEditText(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }

    public ColorScheme brandColorProvider;

    private void applyBrandColor() {
        if (isInEditMode()) {
            setColor(getResources().getColor(android.R.color.holo_blue_light));
        } else {
            // Fills brandColorProvider, and the next line reads it, so the field must be set here
            // or getColor throws a NullPointerException.
            ComponentHolder.viewInjector().inject(this);
            setColor(brandColorProvider.getColor());
        }
    }

    private void setColor(int color) {
        // SRC_ATOP tints only the pixels the background drawable paints, and the view needs a
        // background drawable for this call to work.
        getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
