package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderTransitionController;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndAdapter;

/**
 * CoordinatorBehavior that's used to override the default behavior of a default AppBarLayout.
 * <p/>
 * Below a quick recap:
 * <ul>
 * <li>During minimal mode : Modify the behavior to a simple touch handler and check if the click was on the overlay. </li>
 * <li>During full mode : Override nested scrolling for the services and move the whole layout instead. </li>
 * </ul>
 */
public class ClubFinderClubDetailLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Direction of the last nested scroll: 0 for up, 1 for down. It is read on ACTION_UP to decide
     * between closing and snapping back.
     */
    private int scrollState;
    private RecyclerView servicesGrid;

    /**
     * Set by the layout's transition listeners. While true, nested scrolls are ignored.
     */
    boolean animating;

    /**
     * Remembered from ACTION_DOWN so that ACTION_UP only acts on a press that started on the
     * overlay.
     */
    private boolean touchOnOverlay;

    public ClubFinderClubDetailLayoutBehavior() {
        super();
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, final AppBarLayout child, MotionEvent ev) {
        final ClubFinderClubDetailCoordinatorLayout coordinatorLayout = (ClubFinderClubDetailCoordinatorLayout) parent;

        boolean isMinimalScreenMode = coordinatorLayout.state == 1;

        if (isMinimalScreenMode) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // This will avoid the default behavior to intercept the event.
                return false;
            }

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Check if the touch is inside the overlay
                touchOnOverlay = ev.getY() > (child.getMeasuredHeight() - coordinatorLayout.mCoverImageOverlay.getMeasuredHeight());
                // The overlay sits at the bottom of the app bar. For example, a 400 px app bar
                // with a 120 px overlay counts only y > 280. An alpha of 0.8 gives press feedback.
                if (touchOnOverlay) {
                    coordinatorLayout.mCoverImageOverlay.setAlpha(0.8F);
                } else {
                    // A press outside the overlay is not taken by this behavior.
                    return false;
                }
            }

            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (touchOnOverlay) {
                    coordinatorLayout.mCoverImageOverlay.setAlpha(1.0F);
                    // Restores the alpha and asks the controller to expand to full.
                    ClubFinderTransitionController.getInstance().expandClubDetailFull();
                }
            }
        }

        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        final ClubFinderClubDetailCoordinatorLayout coordinatorLayout = (ClubFinderClubDetailCoordinatorLayout) parent;

        boolean isFullscreen = coordinatorLayout.state == 2;
        // In full mode, a top above 0 means the layout has been dragged down.
        boolean currentTopIsBelowScreen = parent.getTop() > 0;

        //Detect the scroll and see if it's on the bottom or top of the screen.
        //This differs from the onNestedPreScroll since we can now detect the ACTION_UP events.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            boolean hitBottom = isFullscreen && currentTopIsBelowScreen;

            if (hitBottom) {
                // If the last scroll was upward, the user is pulling the layout down, so it
                // closes. If it was downward, the layout snaps back to top 0.
                if(scrollState == 0) {
                    ClubFinderTransitionController.getInstance().handleBack();
                } else if(scrollState == 1) {
                    ValueAnimator coordinatorTopAnimator = coordinatorLayout.animateTop(coordinatorLayout, 0);
                    ValueAnimator coverImageTopAnimator = coordinatorLayout.animateTop(coordinatorLayout.mCoverImage, 0);

                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(450);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    set.playTogether(coordinatorTopAnimator, coverImageTopAnimator);
                    set.addListener(new AnimatorEndAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            coordinatorLayout.state = 2;
                            // Keeps top 0 across later layout passes.
                            coordinatorLayout.savedTop = coordinatorLayout.getTop();
                        }
                    });
                    set.start();
                }
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        //Consume every fling so it has no effect.
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        // Ignore nested scrolling while the layout is animating.
        if (animating) {
            return;
        }

        // Looked up once, on the first nested scroll.
        if (servicesGrid == null) {
            servicesGrid = (RecyclerView) coordinatorLayout.findViewById(R.id.club_services_grid);
        }

        if (dy < 0) {
            // Scrolling up
            scrollState = 0;
        } else if (dy > 0) {
            // Scrolling down
            scrollState = 1;
        }

        // Scrolling up while the app bar is already at the top starts dragging the whole layout
        // down.
        boolean hitTop = dy < 0 && child.getTop() == 0;

        // The layout is pushed down from the top of the screen.
        boolean currentTopIsBelowScreen = coordinatorLayout.getTop() > 0;

        // Debug messages that are built but not logged.
        new StringBuilder("onNestedPreScroll : childTop : ").append(child.getTop());
        new StringBuilder("onNestedPreScroll : coordinatorLayoutTop : ").append(coordinatorLayout.getTop());

        if (hitTop || currentTopIsBelowScreen) {
            // For example, at top 0 with dy -30 the new top is 30. From 30 with dy 50 it would be
            // -20, which is clamped to 0.
            int newTop = coordinatorLayout.getTop() - dy;

            if (newTop < 0) {
                newTop = 0;
            }

            coordinatorLayout.setTop(newTop);

            // Scaled offsets; their results are not used.
            float top = newTop;
            Math.round(0.5f * top);
            Math.round(top * 2f);

            // Stops the grid's own scrolling while the whole layout is being dragged.
            servicesGrid.stopScroll();
        } else {
            // Otherwise the default app bar scrolling applies.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }
}
