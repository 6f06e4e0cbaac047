/*
 * Finishes the onboarding FAB's first move. When the FAB's upward animation ends, this listener
 * sets the done icon if the pager is on its last page and logs the first onboarding step as a
 * screen event. It then hides the welcome and instruction texts and animates the FAB back to zero
 * vertical translation.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.virtuagym.pro.freezlab.R;

final class FabAnimationListener extends AnimatorListenerAdapter {
    final OnboardingActivity activity;

    FabAnimationListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        if (activity.mViewPager.isOnLastPage()) {
            activity.mFab.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_done_white_24dp));
        }

        activity.analyticsTracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.ONBOARDING_STEP1));

        activity.mWelcomeText.setVisibility(View.INVISIBLE);
        activity.mOnboardingInstructionText.setVisibility(View.INVISIBLE);
        // setListener(null) detaches this listener from the FAB's animator, so the end of the
        // return animation does not log the event and hide the texts a second time.
        activity.mFab.animate().setDuration(200).translationY(activity.dpConverter.toPixels(0)).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(null);
    }
}
