/*
 * View group that hosts a SurfaceView for the camera preview. It starts the CameraSource only when
 * a caller has set startRequested and the surface exists. start() is tried from surfaceCreated and
 * from every onLayout, so whichever comes last begins the preview. Once started, the preview size
 * goes to the GraphicOverlay, oriented for the screen, and the overlay's graphics are cleared.
 * Failures are logged; runtime errors are also reported and shown as a toast.
 */
package velrato.android.common.structure.presentation.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.support.annotation.RequiresPermission;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;

/**
 * Shows the camera preview on a full screen SurfaceView and sizes the graphic overlay to the
 * camera preview.
 */
public class CameraSourcePreview extends ViewGroup {

    private Context context;
    /**
     * Must be set before start() runs with both flags true, since start dereferences it without a
     * null check.
     */
    public CameraSource cameraSource;

    private SurfaceView surfaceView;
    /**
     * Set by callers to ask for a start and cleared by start() on success, so each request starts
     * the camera once.
     */
    public boolean startRequested;
    /**
     * Follows the surface lifecycle through SurfaceHolderCallback; start() does nothing while this
     * is false.
     */
    private boolean surfaceAvailable;

    public GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        startRequested = false;
        surfaceAvailable = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolderCallback());
        addView(surfaceView);
    }

    public final void stop() {
        if (cameraSource != null) {
            // Only stops the camera source; a later start needs startRequested to be set again.
            cameraSource.stop();
        }
    }

    /**
     * Tracks whether the preview surface is available and starts the camera once it is.
     */
    private final class SurfaceHolderCallback implements SurfaceHolder.Callback {

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            surfaceAvailable = true;
            try {
                start();
            } catch (SecurityException se) {
                Log.e("CameraSourcePreview", "Do not have permission to start the camera", se);
            } catch (IOException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            } catch (RuntimeException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
                Crashlytics.logException(e);
                Toast.makeText(getContext(), "Could not access the camera.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            // The camera is not stopped here; further starts are only blocked until a new surface
            // exists.
            surfaceAvailable = false;
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
    }

    @RequiresPermission("android.permission.CAMERA")
    public final void start() throws IOException {
        if (startRequested && surfaceAvailable) {
            // If this throws, startRequested stays true, so the next layout or surface creation
            // tries again.
            cameraSource.start(surfaceView.getHolder());

            if (overlay != null) {
                com.google.android.gms.common.images.Size size = cameraSource.previewSize;
                // For a 1280x720 preview, min is 720 and max is 1280. Portrait passes 720 wide by
                // 1280 high, and landscape passes 1280 by 720.
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                if (isPortrait()) {
                    // Swap width and height sizes when in portrait, since it will be rotated by
                    // 90 degrees
                    overlay.setCameraInfo(min, max, cameraSource.facing);
                } else {
                    overlay.setCameraInfo(max, min, cameraSource.facing);
                }

                GraphicOverlay graphicOverlay = overlay;
                // Cleared while holding the overlay's lock. postInvalidate then schedules the
                // redraw and may be called from any thread.
                synchronized (graphicOverlay.lock) {
                    graphicOverlay.graphics.clear();
                    graphicOverlay.selectedGraphic = null;
                }
                graphicOverlay.postInvalidate();
            }
            startRequested = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        // Children are sized to the full display, not to the bounds passed to onLayout.
        final int width = size.x;
        final int height = size.y;

        isPortrait();
        // Every child fills the whole display
        for (int z = 0; z < getChildCount(); z++) {
            getChildAt(z).layout(0, 0, width, height);
        }

        try {
            // Tried on each layout, but it does nothing unless a start is pending and the surface
            // exists.
            start();
        } catch (SecurityException se) {
            Log.e("CameraSourcePreview", "Do not have permission to start the camera", se);
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        } catch (RuntimeException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
            Crashlytics.logException(e);
            Toast.makeText(getContext(), "Could not access the camera.", Toast.LENGTH_LONG).show();
        }
    }

    private boolean isPortrait() {
        int orientation = context.getResources().getConfiguration().orientation;

        // Any orientation other than portrait, including undefined, counts as landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        return false;
    }
}
