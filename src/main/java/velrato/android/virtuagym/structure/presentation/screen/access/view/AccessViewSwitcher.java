/*
 * Tracks whether the access form is hidden or shown as an int state that starts HIDDEN. The
 * switcher also holds the container, the form layout and their recorded resting tops. An
 * EndStateListener attached to an animator writes its target state into the enclosing switcher
 * when that animation ends.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.view;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndAdapter;

public final class AccessViewSwitcher {
    /**
     * The resting tops of the form and the logo container, recorded before the form is shown so
     * that hiding it can move both back.
     */
    public int formTop;
    public int logoTop;
    /**
     * EndStateListener updates this when an animation finishes.
     */
    public int state = AccessViewSwitcher.SwitchState.HIDDEN;
    public final ViewGroup container;
    public final LinearLayout formLayout;

    public AccessViewSwitcher(ViewGroup container, LinearLayout formLayout) {
        this.container = container;
        this.formLayout = formLayout;
    }

    /**
     * Because state changes at an animation's end, this returns false while a show animation is
     * still running.
     */
    public final boolean isShown() {
        return this.state == AccessViewSwitcher.SwitchState.SHOWN;
    }

    /**
     * If the animation is cancelled, Android still calls onAnimationEnd, so the target state is
     * committed anyway.
     */
    public final class EndStateListener extends AnimatorEndAdapter {
        private int targetState;

        public EndStateListener(int targetState) {
            this.targetState = targetState;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            AccessViewSwitcher.this.state = this.targetState;
        }
    }

    // Int-backed states of the switcher.
    public static final class SwitchState {
        public static final int HIDDEN;
        public static final int SHOWN;
        private static final int[] ALL_STATES;

        static
        {
            HIDDEN = 1;
            SHOWN = 2;
            ALL_STATES = new int[]{HIDDEN, SHOWN};
        }

        protected SwitchState() {
            super();
        }
    }
}
