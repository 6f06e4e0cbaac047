package velrato.android.common.structure.presentation.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view laid over the camera preview that holds the graphics drawn for detected items, and the
 * preview size and camera facing that their coordinates refer to. Hold lock while changing the
 * graphics.
 */
public class GraphicOverlay<T> extends View {
    public final Object lock = new Object();
    public final Set<T> graphics = new HashSet<>();
    public T selectedGraphic;

    private int previewWidth;
    private int previewHeight;
    private int facing;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the size of the camera preview and the camera facing that graphics are placed against.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }
}
