package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the faded-out selected metric bar, so it no longer takes taps.
 */
public final class ProgressTrackerFragment$5 extends AnimatorListenerAdapter {
    final ProgressTrackerFragment fragment;
    final View container;

    public ProgressTrackerFragment$5(ProgressTrackerFragment fragment, View container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        container.setVisibility(View.INVISIBLE);
    }
}
