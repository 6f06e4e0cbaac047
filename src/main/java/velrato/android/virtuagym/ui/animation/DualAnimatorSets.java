/*
 * Pairs two AnimatorSets that share one 600 ms duration and one interpolator. It keeps one flag
 * per set, true from that set's start callback until its end callback, so callers can check
 * whether either set is running.
 */
package velrato.android.virtuagym.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

public final class DualAnimatorSets {
    public AnimatorSet firstSet;
    public AnimatorSet secondSet;
    public boolean pending;
    public int tag;
    public boolean firstRunning = false;
    public boolean secondRunning = false;
    private int duration;
    private TimeInterpolator interpolator;

    public DualAnimatorSets(int tag, TimeInterpolator interpolator, AnimatorSet set1, AnimatorSet set2) {
        this.tag = tag;
        // AnimatorSet.setDuration applies this value to every child animation, so durations set on
        // the children beforehand are replaced.
        duration = 600;
        this.interpolator = interpolator;
        this.firstSet = set1;
        this.secondSet = set2;

        this.firstSet.setDuration(duration);
        this.firstSet.setInterpolator(this.interpolator);
        this.firstSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(android.animation.Animator animation) {
                super.onAnimationStart(animation);
                firstRunning = true;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also runs after a cancel, so the flag clears for cancelled runs
                // as well.
                firstRunning = false;
            }
        });

        secondSet.setDuration(duration);
        secondSet.setInterpolator(this.interpolator);
        secondSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(android.animation.Animator animation) {
                super.onAnimationStart(animation);
                secondRunning = true;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                secondRunning = false;
            }
        });
    }
}
