/*
 * A plain View that shows the brand color as its background, or is hidden below KitKat and in the
 * layout editor. getStatusBarHeight reports the platform status bar height in pixels.
 */
package velrato.android.common.structure.presentation.widget.statusbar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.SettingsStore;

public class BrandAwareStatusBar extends View {

    @Inject public SettingsStore brand;

    public BrandAwareStatusBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyBrand();
    }

    public BrandAwareStatusBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrand();
    }

    public final void applyBrand() {
        // Below KitKat or in edit mode, the view is GONE and injection is skipped, so brand stays
        // unset in those cases.
        if (isInEditMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setVisibility(GONE);
        } else {
            ComponentHolder.viewInjector().inject(this);
            setBackgroundColor(brand.getColor());
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is not found, and the height is then
        // reported as 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
