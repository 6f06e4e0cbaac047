package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the selected metric bar before it fades in.
 */
public final class ProgressTrackerFragment$7 extends AnimatorListenerAdapter {
    final ProgressTrackerFragment fragment;
    final View container;

    public ProgressTrackerFragment$7(ProgressTrackerFragment fragment, View container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        container.setVisibility(View.VISIBLE);
    }
}
