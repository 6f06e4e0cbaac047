/*
 * Coordinator layout that holds the club list and moves as a whole between the bottom of the
 * screen and the top of its parent. On the first layout it starts at the screen height, below the
 * visible area, and attaches the custom app bar behaviour to its app bar child. Each later layout
 * pins the top back to restingTop, which an animation sets when it ends, so relayouts keep the
 * last position.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndAdapter;

public class ClubFinderListCoordinatorLayout extends CoordinatorLayout {

    private int bottomTop;

    private Integer restingTop;

    private boolean initialized;

    public ClubFinderListCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!initialized) {
            this.bottomTop = getResources().getDisplayMetrics().heightPixels;
            this.restingTop = bottomTop;

            final View appBarLayout = findViewById(R.id.appbar);
            final CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            // The behaviour is installed in code here, and both the list fragment and the
            // behaviour's own touch handling cast back to this type.
            layoutParams.setBehavior(new ClubFinderListLayoutBehaviour());
            appBarLayout.setLayoutParams(layoutParams);

            initialized = true;
        }

        // Runs on every pass before the children are laid out; without it a relayout would snap
        // the list back to its laid-out top.
        setTop(restingTop);

        super.onLayout(changed, left, top, right, bottom);
    }

    public ValueAnimator getToBottomAnimator() {
        return animateTo(bottomTop);
    }

    public ValueAnimator getToTopAnimator() {
        // A top of 0 means the list covers its parent, which is where the behaviour hands dragging
        // back to app bar scrolling.
        return animateTo(0);
    }

    private int initialTop = 0;

    private ValueAnimator animateTo(int top) {
        // The animation starts from the current top, so it continues smoothly from a partial drag
        // made by the behaviour.
        final ValueAnimator animator = ValueAnimator.ofInt(getTop(), top);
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
                // Recording the final top here is what keeps the list in place through later
                // layouts.
                restingTop = getTop();
            }
        });

        return animator;
    }
}
