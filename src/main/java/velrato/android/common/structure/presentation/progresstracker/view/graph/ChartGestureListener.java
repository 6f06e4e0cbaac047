package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.view.MotionEvent;

/**
 * The graph gestures a progress screen acts on: a tap on a point, and zooming or panning.
 */
public interface ChartGestureListener {
    void onTap(MotionEvent event);

    void onScale();

    void onTranslate();
}
