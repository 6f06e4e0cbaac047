/*
 * Styles a floating action menu in the current brand color as soon as it is built. Both
 * constructors call the setup step after the superclass constructor. That step injects the color
 * scheme, then applies the brand color to the button, a white ripple at 25% alpha, a 20 ms
 * per-item animation delay and closing on outside touch.
 */
package velrato.android.common.structure.presentation.widget.fab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.clans.fab.FloatingActionMenu;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.color.ColorAlpha;

/**
 * Floating Action Menu button which automatically takes on brand colors.
 */
public class BrandAwareFabMenu extends FloatingActionMenu {

    private void setupMenu() {
        // Injection must come first, because the brand field is read on the next lines and would
        // still be null without it.
        ComponentHolder.viewInjector().inject(this);

        // The entire FAB menu should take on the colors of the current brand.
        int brandColor = brand.getColor();

        setMenuButtonColorNormal(brandColor);
        setMenuButtonColorPressed(brandColor);
        setMenuButtonColorRipple(ColorAlpha.withAlphaPercent(Color.WHITE, 25));
        setAnimationDelayPerItem(20);
        setClosedOnTouchOutside(true);
    }

    @Inject
    public ColorScheme brand;

    public BrandAwareFabMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupMenu();
    }

    public BrandAwareFabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupMenu();
    }
}
