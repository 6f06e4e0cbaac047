/*
 * App bar behaviour that splits a vertical drag between two modes: scrolling the app bar while the
 * list layout sits at the top, or moving the whole list coordinator layout. scrollHeader picks the
 * mode and records the direction. On finger lift, onTouchEvent finishes the move: in app bar mode
 * it flings the bar fully open or closed and sets the shared club finder state; in layout mode it
 * opens the club detail or animates the list to the top. Nested scrolls and the list fragment's
 * gesture detector both feed scrollHeader, and the two int fields carry state from drag to lift.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.animation.AnimatorSet;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderState;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderTransitionController;
import velrato.android.virtuagym.pro.freezlab.R;

public class ClubFinderListLayoutBehaviour extends AppBarLayout.Behavior {

	private RecyclerView recyclerView;

	private int scrollDirection; // 0 = negative dy, 1 = positive dy

	private int scrollState; // 0 = app bar scrolling, 1 = moving the whole layout

	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
		final AppBarLayout appBarLayout = (AppBarLayout) child;

		// Scrolling the appbar is managed by ClubFinderTransitionController
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Expanded means both the layout and the bar are at the top; collapsed means the bar
			// is scrolled up by its full height.
			final boolean isExpanded = parent.getTop() == 0 && appBarLayout.getTop() == 0;
			final boolean isCollapsed = parent.getTop() == 0 && appBarLayout
					.getTop() == -appBarLayout.getHeight();
			// On lift the event is intercepted only when the bar rests part way: for example, a
			// height of 200 with a top of -80 is neither, so it returns true.
			return !(isExpanded || isCollapsed);
		}

		return super.onInterceptTouchEvent(parent, appBarLayout, ev);
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
		scrollHeader(coordinatorLayout, (AppBarLayout) child, target, dx, dy, consumed);
	}

	@Override
	public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
		final AppBarLayout appBarLayout = (AppBarLayout) child;

		ClubFinderTransitionController transitionController =
				ClubFinderTransitionController.getInstance();

		if (ev.getAction() == MotionEvent.ACTION_UP && scrollState == 0) {
			final ClubFinderState clubFinderState = ClubFinderState.getInstance();
			if (scrollDirection == 0) {
				final int height = appBarLayout.getHeight();
				final float minimumFraction = 0.45f;
				// The fling speed is derived from the bar height: 200 gives -(0.45 × 200) × 15 =
				// -1350.
				final float velocity = -(minimumFraction * height) * 15;
				onNestedFling(parent, appBarLayout, null, 0, velocity, false); // makes it animate
				clubFinderState.setState(2);
			} else if (scrollDirection == 1) {
				final int height = appBarLayout.getHeight();
				final float minimumFraction = 0.45f;
				// The opposite fling is much slower: a height of 200 gives 90.
				final float velocity = minimumFraction * height;
				onNestedFling(parent, appBarLayout, null, 0, velocity, true); // makes it animate
				clubFinderState.setState(1);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP && scrollState == 1) {
			// The direction recorded by the last scrollHeader call decides which transition runs
			// after a layout-mode drag.
			if (scrollDirection == 0) {
				transitionController.showClubDetail();
			} else if (scrollDirection == 1) {
				final AnimatorSet animatorSet = new AnimatorSet();
				// The list slides back to the top over 400 ms.
				animatorSet.setDuration(400);
				animatorSet.play(transitionController.listLayout.getToTopAnimator());
				animatorSet.addListener(transitionController.new TransitionEndListener(2));
				animatorSet.start();
			}
		}

		return super.onTouchEvent(parent, appBarLayout, ev);
	}

	public final void scrollHeader(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
		// The list is looked up once from the parent and reused to stop its scrolling during
		// layout moves.
		if (recyclerView == null) {
			recyclerView = (RecyclerView) parent.findViewById(R.id.club_finder_list);
		}

		// Direction
		if (dy < 0) {
			scrollDirection = 0;
		} else if (dy > 0) {
			scrollDirection = 1;
		}

		// Transition
		final boolean isScrollingRecyclerView = dy < 0 && child.getTop() == 0 && parent.getTop() == 0;
		final boolean isExpanded = parent.getTop() > 0;
		if (isScrollingRecyclerView || isExpanded) {
			scrollState = 1;
			final int newTop = parent.getTop() - dy;
			// The new top is clamped at 0 and only the applied change is reported as consumed:
			// from top 300, dy 50 gives 250 and consumes 50; dy 400 gives 0 and consumes 300; dy
			// -40 gives 340 and consumes -40.
			consumed[1] = parent.getTop() - (newTop < 0 ? 0 : newTop);
			parent.setTop(newTop < 0 ? 0 : newTop);

			// Stopping the list keeps it from scrolling its rows while the whole layout moves.
			recyclerView.stopScroll();
		} else if (parent.getTop() == 0) {
			scrollState = 0;
			super.onNestedPreScroll(parent, child, target, dx, dy, consumed);
		}
	}
}
