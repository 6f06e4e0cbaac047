/*
 * Turns each finger lift into at most one event on the bus. The choice depends on what the
 * listener recorded last: a tap if that was a press, a swipe up or down if it was a move. Every
 * other event goes to the base detector, which calls the listener's onDown and onScroll to record
 * that state.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import velrato.android.common.structure.data.EventBus;

public final class ClubFinderGestureDetector extends GestureDetector {

    private final ClubFinderGestureListener listener;

    public ClubFinderGestureDetector(Context context, ClubFinderGestureListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP is consumed here and never reaches the base detector, so its own lift
        // handling, such as single-tap and fling callbacks, does not run.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // After onDown, action is ACTION_DOWN; after onScroll, it is the action of the second
            // event. A press and lift with no scroll between them therefore gives a tap event.
            boolean isTapEvent = listener.action == MotionEvent.ACTION_DOWN;
            boolean isScrollEvent = listener.action == MotionEvent.ACTION_MOVE;

            if (isTapEvent) {
                EventBus.getInstance().post(listener.createTapEvent(event));
            } else if (isScrollEvent) {
                if (listener.direction == ClubFinderGestureListener.DIRECTION_UP) {
                    EventBus.getInstance().post(listener.createSwipeUpEvent());
                } else if (listener.direction == ClubFinderGestureListener.DIRECTION_DOWN) {
                    EventBus.getInstance().post(listener.createSwipeDownEvent());
                }
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
