/*
 * Supplies footer-specific event objects to the shared club finder gesture listener. A scroll
 * becomes a drag state that carries its distance, a swipe up an expanded state, a swipe down an
 * idle state, and a tap a touch state that wraps the motion event. Each factory returns a new
 * instance. The inner classes add nothing to their base types, so consumers can tell them apart
 * only by type.
 */
package velrato.android.virtuagym.club.ui.clubFinder.footer;

import android.view.MotionEvent;

import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderGestureListener;

public final class FooterGestureHandler extends ClubFinderGestureListener {

    @Override
    public final ScrollEvent createScrollEvent(float distance) {
        return new FooterDragState(distance);
    }

    @Override
    public final SwipeUpEvent createSwipeUpEvent() {
        return new FooterExpandedState();
    }

    @Override
    public final SwipeDownEvent createSwipeDownEvent() {
        return new FooterIdleState();
    }

    @Override
    public final TapEvent createTapEvent(MotionEvent e) {
        return new FooterTouchEventState(e);
    }

    /**
     * Non-static inner classes, so each instance holds a reference to the handler that created it.
     */
    final class FooterDragState extends ClubFinderGestureListener.ScrollEvent {

        public FooterDragState(float distance) {
            super(distance);
        }
    }

    public final class FooterExpandedState extends SwipeUpEvent {

    }

    final class FooterIdleState extends SwipeDownEvent {

    }

    public final class FooterTouchEventState extends TapEvent {

        public FooterTouchEventState(MotionEvent e) {
            super(e);
        }
    }
}
