/*
 * Indeterminate progress spinner tinted with the brand color. Every constructor injects the color
 * scheme and then applies the color, and setColor lets callers retint it later.
 */
package velrato.android.common.structure.presentation.widget.loader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;

public class BrandAwareLoader extends ProgressBar {

    @Inject
    public ColorScheme brand;

    public BrandAwareLoader(Context context) {
        super(context);
        init();
    }

    public BrandAwareLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrandAwareLoader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ComponentHolder.viewInjector().inject(this);

        setIndeterminate(true);
        setColor(brand.getColor());
    }

    public void setColor(int brandColor) {
        // MULTIPLY blends the color with the drawable's own pixels, so the shown shade also
        // depends on the drawable's original color.
        getIndeterminateDrawable().setColorFilter(brandColor, PorterDuff.Mode.MULTIPLY);
    }
}
