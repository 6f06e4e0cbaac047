/*
 * Feeds hand-built MotionEvents to MultiPointerGestureDetector and records each drag delta its
 * listener receives. One test checks that a one-pixel move starts no drag. The other checks that
 * when the tracked pointer lifts, tracking moves to the remaining pointer at its own position.
 */
package app.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.gestures.OnGestureListener;

@RunWith(RobolectricTestRunner.class)
public class MultiPointerGestureDetectorTest {

    /**
     * Each entry is the {dx, dy} of one onDrag call, in call order, so a test can check how many
     * drags fired and how large they were.
     */
    private final List<float[]> drags = new ArrayList<>();
    private final MultiPointerGestureDetector detector =
            new MultiPointerGestureDetector(RuntimeEnvironment.getApplication());

    {
        // Runs in the instance initializer, after the field initializers above, so detector
        // already exists here. JUnit makes a new instance for each test, so drags starts empty
        // every time.
        detector.setOnGestureListener(new OnGestureListener() {
            @Override
            public void onDrag(float dx, float dy) {
                drags.add(new float[]{dx, dy});
            }

            @Override
            public void onFling(float startX, float startY, float velocityX, float velocityY) {
            }

            @Override
            public void onScale(float scaleFactor, float focusX, float focusY) {
            }
        });
    }

    @Test
    public void smallMovesAreNoDrag() {
        // ACTION_DOWN at (100,100), then a move of 1 px on each axis: isDragging must stay false
        // and no onDrag may arrive.
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, new int[]{0}, 100, 100));
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, new int[]{0}, 101, 101));
        assertFalse(detector.isDragging());
        assertTrue(drags.isEmpty());
    }

    @Test
    public void dragContinuesFromTheRemainingPointerWhenTheActiveOneLifts() {
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, new int[]{0}, 100, 100));
        // The pointer index 1 is packed into the action bits at ACTION_POINTER_INDEX_SHIFT, so the
        // pointer going down is the second one, id 1 at (300,300).
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[]{0, 1}, 100, 100, 300, 300));
        // pointer 0 lifts: pointer 1 becomes the active one, at its own position
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP, new int[]{0, 1}, 100, 100, 300, 300));
        // Pointer 1 moves from x 300 to 400 and stays at y 300, so the expected delta is (100, 0).
        // Measuring from pointer 0's last point (100,100) would give (300, 200) instead.
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, new int[]{1}, 400, 300));

        assertTrue(detector.isDragging());
        assertEquals(1, drags.size());
        assertEquals(100f, drags.get(0)[0], 0.01f);
        assertEquals(0f, drags.get(0)[1], 0.01f);
    }

    /**
     * Builds an event with one pointer per id, reading xy as x0, y0, x1, y1 and so on, so xy must
     * hold two values per id. Down time and event time are 0, and the x and y precision are 1.
     */
    private static MotionEvent event(int action, int[] ids, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
