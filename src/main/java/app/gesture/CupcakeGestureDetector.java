/*
 * Turns a single-pointer touch stream into drag and fling callbacks on the attached listener. Each
 * MotionEvent is fed in order to onTouchEvent. A down starts a VelocityTracker and records the
 * start point, and moves count as drags only once the finger has travelled at least the scaled
 * touch slop. An up after a drag may then report a fling. lastX and lastY hold the point the next
 * move is measured from, and subclasses override getEventX and getEventY to choose which pointer's
 * coordinates are read. setOnGestureListener must be called before a drag starts, since the
 * listener is used without a null check.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import uk.co.senab.photoview.gestures.GestureDetector;
import uk.co.senab.photoview.gestures.OnGestureListener;
import uk.co.senab.photoview.log.LogManager;

public class CupcakeGestureDetector implements GestureDetector {

  /**
   * Reference point for the next move delta; it is updated only while dragging, so until the slop
   * is crossed every delta is measured from the down position.
   */
  float lastX;
  float lastY;
  /**
   * Both come from ViewConfiguration scaled for screen density: touchSlop in pixels,
   * minFlingVelocity in pixels per second.
   */
  final float touchSlop;
  final float minFlingVelocity;
  protected OnGestureListener listener;
  private VelocityTracker velocityTracker;
  private boolean dragging;

  @Override public final void setOnGestureListener(OnGestureListener listener) {
    this.listener = listener;
  }

  public CupcakeGestureDetector(Context context) {
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    touchSlop = configuration.getScaledTouchSlop();
  }

  float getEventX(MotionEvent event) {
    return event.getX();
  }

  float getEventY(MotionEvent event) {
    return event.getY();
  }

  @Override public final boolean isDragging() {
    return dragging;
  }

  @Override public boolean isScaling() {
    return false;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A fresh tracker per gesture; it is recycled on cancel or up, so a fling velocity only
        // uses samples from the current gesture.
        velocityTracker = VelocityTracker.obtain();
        if (null != velocityTracker) {
          velocityTracker.addMovement(event);
        } else {
          LogManager.getLogger().i("CupcakeGestureDetector", "Velocity tracker is null");
        }

        lastX = getEventX(event);
        lastY = getEventY(event);
        // Cleared on every down, so each new gesture has to cross the slop again before it drags.
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE: {
        final float x = getEventX(event);
        final float y = getEventY(event);
        final float dx = x - lastX;
        final float dy = y - lastY;

        // Example: with touchSlop 8, a move of dx 3, dy 4 gives distance 5 and stays below the
        // slop, while dx 6, dy 8 gives 10 and starts the drag, reporting that whole 6, 8 as the
        // first drag step.
        if (!dragging) {
          // Use Pythagoras to see if drag length is larger than
          // touch slop
          dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
        }

        if (dragging) {
          listener.onDrag(dx, dy);
          // The reference advances only after reporting, so each onDrag gets the step since the
          // last reported move, and only dragging moves feed the tracker.
          lastX = x;
          lastY = y;

          if (null != velocityTracker) {
            velocityTracker.addMovement(event);
          }
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL:
        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      case MotionEvent.ACTION_UP:
        // A fling needs both a drag and a live tracker, so an up without a drag only recycles the
        // tracker.
        if (dragging && velocityTracker != null) {
          lastX = getEventX(event);
          lastY = getEventY(event);

          // Compute velocity in pixels per second
          velocityTracker.addMovement(event);
          velocityTracker.computeCurrentVelocity(1000);

          final float vX = velocityTracker.getXVelocity();
          final float vY = velocityTracker.getYVelocity();

          // If the velocity reaches minVelocity, perform a fling
          if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
            // Velocities are negated before passing on: with computeCurrentVelocity(1000), a swipe
            // right at 1200 px/s arrives as -1200. The fling fires when either axis alone reaches
            // minFlingVelocity.
            listener.onFling(lastX, lastY, -vX, -vY);
          }
        }

        // Recycle Velocity Tracker
        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
    }

    // Every event is reported as consumed, whatever its action.
    return true;
  }

}
