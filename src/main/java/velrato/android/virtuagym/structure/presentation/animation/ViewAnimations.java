package velrato.android.virtuagym.structure.presentation.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animators that move views on screen.
 */
public final class ViewAnimations {

    private ViewAnimations() {
    }

    /**
     * Moves the view so that its top ends at the given top, in the parent's coordinates. The view
     * is translated, so its layout position stays where it is and a move back to that position
     * ends with no translation.
     */
    public static ValueAnimator createMoveAnimator(View view, int top) {
        return ObjectAnimator.ofFloat(view, "translationY", top - view.getTop());
    }
}
