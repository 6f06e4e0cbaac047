package velrato.android.common.structure.presentation.widget.swiperefreshlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;

/**
 * Wrapper for the MaterialDesign SwipeRefreshLayout to set its refresh indicator color based
 * on the brand color. For the rest it behaves the same as its parent.
 */
public class BrandAwareSwipeRefreshLayout extends SwipeRefreshLayout {

    @Inject public ColorScheme brandColors;

    public BrandAwareSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout previews skip injection.
        if (!isInEditMode()) {
            ComponentHolder.viewInjector().inject(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colors are reapplied on every draw, so the indicator takes the brand color current at
        // that moment.
        if (!isInEditMode()) {
            this.setColorSchemeColors(brandColors.getColor());
        }
    }
}
