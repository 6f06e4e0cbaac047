/*
 * A pager that returns its adapter already typed and adds page helpers. Total count and the
 * last-page check use the full page list rather than the adapter's unlocked count, and validation
 * asks the page fragment itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class OnboardingViewPager extends ViewPager {
    public OnboardingViewPager(Context context) {
        super(context);
    }

    public OnboardingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public OnboardingPagerAdapter getAdapter() {
        return (OnboardingPagerAdapter) super.getAdapter();
    }

    int getTotalCount() {
        return getAdapter().pages.size();
    }

    public final boolean isOnLastPage() {
        // With one page getTotalCount is 1, so page 0 counts as the last page.
        return getCurrentItem() == getTotalCount() - 1;
    }

    final void goToPage(final int page) {
        // setCurrentItem runs later from the view's message queue rather than inside the caller,
        // and it requests a smooth scroll.
        post(new Runnable() {
            @Override
            public final void run() {
                setCurrentItem(page, true);
            }
        });
    }

    final boolean isPageValid(int page) {
        return getAdapter().getPage(page).validateInput();
    }
}
