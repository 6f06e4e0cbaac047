/*
 * Pairs an enter animation with an exit animation resource for each kind of screen change, read
 * back through the two getters.
 */
package velrato.android.common.structure.presentation.transition;

import velrato.android.library.res.R;

public enum ScreenTransition {
    /**
     * The constructor takes the enter animation first and the exit animation second.
     */
    PUSH_IN_FROM_RIGHT(R.anim.push_in_from_right, R.anim.push_out_to_background_right),
    PUSH_OUT_FROM_RIGHT(R.anim.push_in_from_background_right, R.anim.push_out_to_right),
    PUSH_IN_FROM_TOP(R.anim.push_in_from_top, R.anim.push_out_to_background_top);

    private final int mEnterAnim;
    private final int mExitAnim;

    ScreenTransition(int enterAnim, int exitAnim) {
        mEnterAnim = enterAnim;
        mExitAnim = exitAnim;
    }

    public int getEnterAnim() {
        return mEnterAnim;
    }

    public int getExitAnim() {
        return mExitAnim;
    }
}
