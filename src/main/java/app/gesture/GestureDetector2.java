package app.gesture;

import android.view.MotionEvent;

/**
 * A touch handler that turns motion events into drags and flings for its listener.
 */
public interface GestureDetector2 {

  boolean onTouchEvent(MotionEvent event);

  boolean isScaling();

  boolean isDragging();

  void setListener(GestureListener listener);
}
