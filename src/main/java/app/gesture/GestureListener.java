package app.gesture;

/**
 * Receives the drags and flings that a {@link GestureDetector2} detects.
 */
public interface GestureListener {

  void onDrag(float dx, float dy);

  void onFling(float startX, float startY, float velocityX, float velocityY);
}
