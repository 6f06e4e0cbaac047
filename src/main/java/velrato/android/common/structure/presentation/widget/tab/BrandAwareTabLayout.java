/*
 * Tab layout that paints its background in a brand color read from an injected settings store.
 * Each constructor runs applyBrand only after the superclass constructor has finished.
 */
package velrato.android.common.structure.presentation.widget.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.SettingsStore;

public class BrandAwareTabLayout extends TabLayout {

    public SettingsStore brandColors;

    public BrandAwareTabLayout(Context context) {
        super(context);
        applyBrand();
    }

    public BrandAwareTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrand();
    }

    public BrandAwareTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrand();
    }

    private void applyBrand() {
        // Injection has to come first. brandColors starts out null and is only filled by the
        // injector, so reading the color earlier would throw a NullPointerException.
        ComponentHolder.viewInjector().inject(this);
        this.setBackgroundColor(brandColors.getColor());
    }
}
