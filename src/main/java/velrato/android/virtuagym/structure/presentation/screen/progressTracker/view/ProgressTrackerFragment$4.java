package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Fades the selected metric bar out while the body composition tab comes in: the animated value
 * runs from 100 to 0 and is the bar's opacity in percent.
 */
public final class ProgressTrackerFragment$4 implements ValueAnimator.AnimatorUpdateListener {
    final ProgressTrackerFragment fragment;
    final View container;

    public ProgressTrackerFragment$4(ProgressTrackerFragment fragment, View container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        container.setAlpha((Float) animation.getAnimatedValue() / 100f);
    }
}
