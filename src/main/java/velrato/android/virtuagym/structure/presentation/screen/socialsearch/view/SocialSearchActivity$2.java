package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import android.support.v4.view.ViewPager;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;

/**
 * Tracks a screen event each time the user switches tabs.
 */
final class SocialSearchActivity$2 extends ViewPager.SimpleOnPageChangeListener {

    final SocialSearchActivity activity;

    SocialSearchActivity$2(SocialSearchActivity socialsearchactivity) {
        super();
        activity = socialsearchactivity;
    }

    @Override
    public final void onPageSelected(int i) {
        // Indices follow SocialSearchPagerAdapter: 0 is members, 1 is groups.
        if (i == 0) {
            activity.actionDispatcher.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.USER_SEARCH));
        } else
        if (i == 1) {
            activity.actionDispatcher.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.GROUP_SEARCH));
        }
        super.onPageSelected(i);
    }
}
