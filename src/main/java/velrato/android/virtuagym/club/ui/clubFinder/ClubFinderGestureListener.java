/*
 * Records the state ClubFinderGestureDetector reads when the finger lifts: the action of the last
 * event seen and the direction of the last scroll. Each scroll also posts a scroll event at once.
 * Subclasses build the concrete event objects. The nested event classes are abstract inner
 * classes, so instances need an enclosing listener.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.view.GestureDetector;
import android.view.MotionEvent;

import velrato.android.common.structure.data.EventBus;

public abstract class ClubFinderGestureListener extends GestureDetector.SimpleOnGestureListener {

    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 0;
    /**
     * Both fields are package-visible so the detector can read them. direction starts at 0, which
     * equals DIRECTION_DOWN.
     */
    int action;
    int direction;

    @Override
    public boolean onDown(MotionEvent e) {
        action = e.getAction();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        action = e2.getAction();
        EventBus.getInstance().post(createScrollEvent(distanceY));

        // distanceY is the previous y minus the current y, so a finger moving from 300 to 320
        // gives -20 and DIRECTION_DOWN. A zero distance keeps the last direction.
        if (distanceY < 0) {
            direction = DIRECTION_DOWN;
        } else if (distanceY > 0) {
            direction = DIRECTION_UP;
        }

        return true;
    }

    public abstract TapEvent createTapEvent(MotionEvent e);

    public abstract SwipeUpEvent createSwipeUpEvent();

    public abstract SwipeDownEvent createSwipeDownEvent();

    public abstract ScrollEvent createScrollEvent(float distance);

    public abstract class TapEvent {

        private final MotionEvent event;

        public TapEvent(MotionEvent event) {
            this.event = event;
        }
    }

    public abstract class SwipeUpEvent {

        protected SwipeUpEvent() {
        }
    }

    public abstract class SwipeDownEvent {

        protected SwipeDownEvent() {
        }
    }

    public abstract class ScrollEvent {

        private float distance;

        public ScrollEvent(float distance) {
            this.distance = distance;
        }
    }
}
