/*
 * Animation that moves a ProgressBar's primary and secondary progress linearly between the given
 * values over its duration, writing both to the bar on each frame.
 */
package velrato.android.common.structure.presentation.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressAnimation extends Animation {

    private float endProgress;
    private float startProgress;
    private float endSecondaryProgress;
    private float startSecondaryProgress;
    private ProgressBar progressBar;

    public ProgressAnimation(ProgressBar progressBar, float startProgress, float endProgress, float startSecondaryProgress) {
        this.progressBar = progressBar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.startSecondaryProgress = startSecondaryProgress;
        // The secondary progress ends at 0 in every case, so it can only animate toward zero from
        // the start value given.
        this.endSecondaryProgress = 0f;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime runs from 0 to 1: a start of 20, an end of 80 and a time of 0.5 give
        // 50. The values are truncated when set, so 49.9 shows as 49.
        float progress = startProgress + (endProgress - startProgress) * interpolatedTime;
        float secondaryProgress = startSecondaryProgress + (endSecondaryProgress - startSecondaryProgress) * interpolatedTime;
        progressBar.setProgress((int) progress);
        progressBar.setSecondaryProgress((int) secondaryProgress);
    }
}
