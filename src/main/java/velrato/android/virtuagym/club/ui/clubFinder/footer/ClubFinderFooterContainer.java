/*
 * A footer that slides between the bottom edge of the screen and its laid-out position. The first
 * layout records the laid-out top as the shown position and the screen height as the off-screen
 * position. Every layout forces the top to hiddenTop, which each animation overwrites when it
 * ends, so later layouts keep the footer where the last slide left it.
 */
package velrato.android.virtuagym.club.ui.clubFinder.footer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndAdapter;

public class ClubFinderFooterContainer extends LinearLayout {

    private int screenHeight;
    private int shownTop;
    private Integer hiddenTop;
    private boolean initialized;

    public ClubFinderFooterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!initialized) {
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            // The footer starts with its top at the display height in pixels, which places it just
            // below the visible area.
            hiddenTop = screenHeight;
            shownTop = getTop();
            initialized = true;
        }

        // This runs on every layout pass, so without the end listener a relayout would push the
        // footer back off screen.
        setTop(hiddenTop);

        super.onLayout(changed, left, top, right, bottom);
    }

    private ValueAnimator animateBetween(int topStart, int topEnd) {
        // The start and end values are fixed, so sliding up always starts from the screen height,
        // even if the footer is partly visible.
        final ValueAnimator animator = ValueAnimator.ofInt(topStart, topEnd);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Integer currentPosition = (Integer) animation.getAnimatedValue();
                setTop(currentPosition);
            }
        });

        animator.addListener(new AnimatorEndAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Both slides make the footer visible as they start, so it may be hidden before
                // the first slide.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a slide up this holds shownTop, so the footer stays shown across
                // relayouts.
                hiddenTop = getTop();
            }
        });

        return animator;
    }

    public ValueAnimator getSlideDownAnimator() {
        return animateBetween(shownTop, screenHeight);
    }

    public ValueAnimator getSlideUpAnimator() {
        return animateBetween(screenHeight, shownTop);
    }
}
