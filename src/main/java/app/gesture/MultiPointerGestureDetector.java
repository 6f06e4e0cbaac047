/*
 * Extends the single-pointer detector to multi-touch by following one active pointer id across the
 * gesture. onTouchEvent updates that id from the masked action and converts it to an index for the
 * current event. It then hands the event to the base detector, whose coordinate reads go through
 * the overridden getEventX and getEventY.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiPointerGestureDetector extends CupcakeGestureDetector {

  public MultiPointerGestureDetector(Context context) {
    super(context);
  }

  private int activePointerId = MotionEvent.INVALID_POINTER_ID;
  private int activePointerIndex = 0;

  /**
   * Reads the active pointer's coordinate and falls back to the event's default coordinate on any
   * exception, for example when findPointerIndex gave -1 because the id is absent from this event.
   */
  @Override final float getEventX(MotionEvent event) {
    try {
      return event.getX(activePointerIndex);
    } catch (Exception e) {
      return event.getX();
    }
  }

  @Override final float getEventY(MotionEvent event) {
    try {
      return event.getY(activePointerIndex);
    } catch (Exception e) {
      return event.getY();
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = event.getPointerId(0);
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        break;

      case MotionEvent.ACTION_POINTER_UP:
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // When the lifted pointer was the active one, control moves to the other of the first two
        // pointers and lastX and lastY reset to it, so the next move delta doesn't jump by the
        // distance between fingers. Example: lifting index 0 hands over to index 1.
        if (event.getPointerId(pointerIndex) == activePointerId) {
          final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          activePointerId = event.getPointerId(newPointerIndex);
          lastX = event.getX(newPointerIndex);
          lastY = event.getY(newPointerIndex);
        }
        break;
    }

    // After an up or cancel the id is invalid, so pointer id 0 is looked up instead.
    activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
    try {
      return super.onTouchEvent(event);
    } catch (IllegalArgumentException e) {
      // Ignore events the base detector cannot handle
      return true;
    }
  }
}
