/*
 * A frame layout that holds the floating action button. It slides itself between its laid-out
 * position and a position one action-bar height higher, and can scale the button in from zero. The
 * first layout records the default, raised and resting tops. Every layout then pins the top back
 * to restingTop, which each slide animator updates when it ends, so a relayout does not undo a
 * finished slide. The getters only build animators; callers start them.
 */
package velrato.android.virtuagym.club.ui.clubFinder.fab;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndAdapter;

public class ClubFinderFabContainer extends FrameLayout {

    /**
     * Pixel height of the theme's action bar, read once at construction; it is 0 when the theme
     * defines no actionBarSize.
     */
    private final int actionBarHeight;
    private Integer restingTop;
    private int raisedTop;
    private int defaultTop;

    private FloatingActionButton fab;
    private boolean initialized;

    public ClubFinderFabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                new int[] { android.R.attr.actionBarSize });
        // getDimension returns pixels, truncated here: for example 56dp at density 2 gives 112.
        actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The positions are captured only on the first pass, when the container has real bounds
        // and the button child can be found.
        if (!initialized) {
            this.fab = (FloatingActionButton) findViewById(R.id.fab);
            restingTop = getTop();
            // Worked example: a laid-out top of 1600 with a 112px action bar gives a raised top of
            // 1488.
            raisedTop = getTop() - actionBarHeight;
            defaultTop = getTop();
            initialized = true;
        }

        // Re-applying the last resting top before the children are laid out keeps the slid
        // position across later layout passes.
        setTop(restingTop);

        super.onLayout(changed, left, top, right, bottom);
    }

    private ValueAnimator animateTo(int bottom) {
        // The animation starts from the current top rather than a stored start, so a slide begun
        // mid-animation continues from where the view is.
        final ValueAnimator animator = ValueAnimator.ofInt(getTop(), bottom);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Integer currentTop = (Integer) animation.getAnimatedValue();
                setTop(currentTop);
            }
        });
        animator.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator also calls onAnimationEnd after a cancel, so restingTop becomes
                // wherever the slide stopped.
                restingTop = getTop();
            }
        });
        return animator;
    }

    public ValueAnimator getSlideDownAnimator() {
        return animateTo(defaultTop);
    }

    public ValueAnimator getSlideUpAnimator() {
        return animateTo(raisedTop);
    }

    public ValueAnimator getScaleUpAnimator() {
        // Both axes scale together from 0 to 1, so the button grows from a point to its full size.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float currentScale = (Float) animation.getAnimatedValue();
                fab.setScaleX(currentScale);
                fab.setScaleY(currentScale);
            }
        });

        animator.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The button is made visible only when the scale-up starts, so it can stay hidden
                // until then.
                fab.setVisibility(VISIBLE);
            }
        });

        return animator;
    }
}
