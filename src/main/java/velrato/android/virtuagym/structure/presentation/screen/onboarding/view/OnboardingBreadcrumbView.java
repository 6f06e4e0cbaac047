package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import velrato.android.virtuagym.pro.freezlab.R;

/**
 * A row of one mark per onboarding page; the marks up to the shown page are checked.
 */
public class OnboardingBreadcrumbView extends LinearLayout {

    public OnboardingBreadcrumbView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public OnboardingBreadcrumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one mark per page, the first one checked.
     */
    public final void setAmount(int amount) {
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.onboarding_breadcrumb_size);
        for (int i = 0; i < amount; i++) {
            View mark = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(mark, params);
        }
        updateChecks(0);
    }

    /**
     * Checks the marks of the pages up to and including the given one.
     */
    public final void updateChecks(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i <= position
                    ? R.drawable.onboarding_breadcrumb_checked : R.drawable.onboarding_breadcrumb_unchecked);
        }
    }
}
