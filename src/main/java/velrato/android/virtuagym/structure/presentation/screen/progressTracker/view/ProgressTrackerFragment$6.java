package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Fades the selected metric bar back in when the graph or list tab is chosen: the animated value
 * runs from 0 to 100 and is the bar's opacity in percent.
 */
public final class ProgressTrackerFragment$6 implements ValueAnimator.AnimatorUpdateListener {
    final ProgressTrackerFragment fragment;
    final View container;

    public ProgressTrackerFragment$6(ProgressTrackerFragment fragment, View container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        container.setAlpha((Float) animation.getAnimatedValue() / 100f);
    }
}
