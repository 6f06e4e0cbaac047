/*
 * Owns one android.hardware.Camera and one FrameProcessor thread. The static setters record the
 * requested facing, frame rate, focus mode and preview size. start opens the camera through
 * createCamera, which picks the closest supported size and frame rate range, sets NV21 and the
 * rotation, and registers four callback buffers. Each preview callback passes its buffer to the
 * FrameProcessor, which wraps it in a Frame for the detector and then returns the buffer to the
 * camera. cameraLock serialises start, stop, release and zoom, and the processor's own lock guards
 * the pending frame.
 */
package velrato.android.common.structure.presentation.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.support.annotation.RequiresPermission;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the device camera: shows its preview on a surface and hands every preview frame to a
 * detector on a thread of its own. Configure it with the static setters, in the order
 * prepareSettings, focus mode and preview size, completeSettings, frame processor; then start it
 * from the preview.
 */
public final class CameraSource {
    private static final String TAG = "CameraSource";

    private final Context context;
    /**
     * Held by start, stop, release and zoom, so the camera is never opened twice or closed while
     * zoom changes it.
     */
    private final Object cameraLock = new Object();

    /**
     * Null while stopped; start checks this to skip a second open.
     */
    public Camera camera;
    public int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * The size createCamera actually chose, which may differ from the requested one. Buffers are
     * sized from it and every Frame is built with it.
     */
    public Size previewSize;

    /**
     * Quarter turns from 0 to 3, set in setRotation and stamped on every Frame.
     */
    private int rotation;
    /**
     * chooseFpsRange compares this in thousandths of a frame per second, the unit of the camera's
     * ranges.
     */
    private float requestedFps;
    /**
     * The requested width and height stay 0 until set, and completeSettings rejects 0.
     */
    private int requestedPreviewWidth;
    private int requestedPreviewHeight;
    /**
     * Applied only when the camera lists it among its supported modes; null keeps the camera's
     * default.
     */
    private String focusMode;

    private Thread processingThread;
    private FrameProcessor frameProcessor;
    /**
     * Maps each callback byte array to the ByteBuffer wrapping it, keyed by array identity.
     * setNextFrame skips any array not found here.
     */
    private final Map<byte[], ByteBuffer> bytesToByteBuffer = new IdentityHashMap<>();

    /**
     * Private, so new sources come only through CameraSourceBuilder.
     */
    private CameraSource(Context context) {
        this.context = context;
    }

    /**
     * Holds a new camera source for the given detector until it is configured.
     */
    public static final class CameraSourceBuilder {
        public final CameraSource cameraSource;
        /**
         * Only held here; the detector receives frames once a FrameProcessor made for it is set
         * with setFrameProcessor.
         */
        public final Detector<?> detector;

        public CameraSourceBuilder(Context context, Detector<?> detector) {
            this.cameraSource = new CameraSource(context);
            this.detector = detector;
        }
    }

    /**
     * The back camera at 15 frames a second, enough for reading codes.
     */
    public static void prepareSettings(CameraSource source) {
        source.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Becomes 15000 in chooseFpsRange.
        source.requestedFps = 15.0f;
    }

    /**
     * A Camera.Parameters focus mode string, such as continuous picture.
     */
    public static void setFocusMode(CameraSource source, String focusMode) {
        source.focusMode = focusMode;
    }

    /**
     * Only a target; choosePreviewSize picks the nearest size the camera supports.
     */
    public static void setPreviewWidth(CameraSource source, int width) {
        source.requestedPreviewWidth = width;
    }

    public static void setPreviewHeight(CameraSource source, int height) {
        source.requestedPreviewHeight = height;
    }

    /**
     * Checks that the preview size has been given.
     */
    public static void completeSettings(CameraSource source) {
        // Zero or a negative value on either side throws, so choosePreviewSize always has a real
        // target.
        if (source.requestedPreviewWidth <= 0 || source.requestedPreviewHeight <= 0) {
            throw new IllegalStateException("Preview size must be set");
        }
    }

    /**
     * start, stop and release all call into the processor, so it is set before any of them runs.
     */
    public static void setFrameProcessor(CameraSource source, FrameProcessor frameProcessor) {
        source.frameProcessor = frameProcessor;
    }

    /**
     * Opens the camera and starts the preview on the given surface and the frame processing.
     * Does nothing while the camera is already open.
     */
    @RequiresPermission("android.permission.CAMERA")
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (cameraLock) {
            // A second start while running returns here, so no second camera or processing thread
            // is made.
            if (camera != null) {
                return this;
            }
            // Throws a RuntimeException when no camera faces the requested way.
            camera = createCamera();
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();

            processingThread = new Thread(frameProcessor);
            // Set active before the thread starts, because an earlier stop left it inactive and
            // run() would otherwise return at once.
            frameProcessor.setActive(true);
            processingThread.start();
        }
        return this;
    }

    /**
     * Stops the preview and the frame processing and closes the camera; start() may open it again.
     */
    public void stop() {
        synchronized (cameraLock) {
            // Cleared and notified first, so a run() waiting for a frame wakes and returns and the
            // join below can finish.
            frameProcessor.setActive(false);
            if (processingThread != null) {
                try {
                    // Waits until the detector has finished its current frame, so run() hands its
                    // buffer back while the camera is still open.
                    processingThread.join();
                } catch (InterruptedException e) {
                    Log.d(TAG, "Frame processing thread interrupted on stop.");
                }
                processingThread = null;
            }
            // The old buffers belonged to the closed camera; the next start makes four new ones.
            bytesToByteBuffer.clear();
            if (camera != null) {
                camera.stopPreview();
                // Removing the callback stops frames from reaching a processor that no longer
                // runs.
                camera.setPreviewCallbackWithBuffer(null);
                try {
                    camera.setPreviewDisplay(null);
                } catch (IOException e) {
                    Log.e(TAG, "Failed to clear camera preview: " + e);
                }
                camera.release();
                // Back to null so a later start opens the camera again.
                camera = null;
            }
        }
    }

    /**
     * Stops the camera and releases the detector; the source cannot be started again.
     */
    public void release() {
        synchronized (cameraLock) {
            // stop takes cameraLock again; Java monitors are reentrant, so the nested lock does
            // not block.
            stop();
            frameProcessor.release();
        }
    }

    /**
     * Zooms in (scale above 1) or out (below 1) by the given factor and returns the zoom level
     * reached, or 0 where the camera cannot zoom.
     */
    public int zoom(float scale) {
        synchronized (cameraLock) {
            if (camera == null) {
                return 0;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return 0;
            }
            int maxZoom = parameters.getMaxZoom();
            // Worked through with maxZoom 30 and current level 4, so currentZoom is 5: a scale of
            // 2 gives 5 + 2 × 3 = 11, which is level 10. A scale of 0.5 gives 2.5, which rounds to
            // 3 and is level 2. A scale of 1 keeps level 4.
            int currentZoom = parameters.getZoom() + 1;
            // Zooming in adds a step of scale × maxZoom / 10, while zooming out multiplies the
            // current level.
            float newZoom = scale > 1 ? currentZoom + scale * (maxZoom / 10f) : currentZoom * scale;
            int zoom = Math.round(newZoom) - 1;
            // Clamped to the camera's valid levels, 0 to maxZoom.
            zoom = Math.max(0, Math.min(zoom, maxZoom));
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
            return zoom;
        }
    }

    private Camera createCamera() {
        int cameraId = findCamera(facing);
        if (cameraId == -1) {
            throw new RuntimeException("Could not find requested camera.");
        }
        // Camera.open throws a RuntimeException when the camera is in use or cannot be opened.
        Camera newCamera = Camera.open(cameraId);
        Camera.Parameters parameters = newCamera.getParameters();

        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        previewSize = new Size(size.width, size.height);
        parameters.setPreviewSize(size.width, size.height);

        int[] fpsRange = chooseFpsRange(parameters.getSupportedPreviewFpsRange());
        // A null range leaves the camera's default frame rate.
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        // NV21 is the format createPreviewBuffer sizes for and the Frame declares.
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Also sets the rotation field that every Frame carries.
        setRotation(newCamera, parameters, cameraId);

        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusMode != null && focusModes != null && focusModes.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        newCamera.setParameters(parameters);

        newCamera.setPreviewCallbackWithBuffer(new PreviewCallback());
        // In buffer mode the camera fills only buffers it has been given. Four buffers leave room
        // for one pending frame and one at the detector while others are filled, and each buffer
        // returns through addCallbackBuffer.
        for (int i = 0; i < 4; i++) {
            newCamera.addCallbackBuffer(createPreviewBuffer(previewSize));
        }
        return newCamera;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            // The first camera with the requested facing wins; -1 means none faces that way.
            if (cameraInfo.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The supported size closest to the requested one.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int minDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Worked through with a request of 1600×1024: 1920×1080 scores 320 + 56 = 376 and
            // 1280×720 scores 320 + 304 = 624, so 1920×1080 is chosen. Ties keep the earlier size,
            // and an empty list gives null.
            int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
            if (diff < minDiff) {
                best = size;
                minDiff = diff;
            }
        }
        return best;
    }

    /**
     * The supported frame rate range closest to the requested rate, or null when none is known.
     */
    private int[] chooseFpsRange(List<int[]> ranges) {
        if (ranges == null) {
            return null;
        }
        int desired = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int minDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            // Worked through with a desired rate of 15000: the range 7500–30000 scores 7500 +
            // 15000 = 22500 and 15000–15000 scores 0, so the fixed range is chosen.
            int diff = Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < minDiff) {
                best = range;
                minDiff = diff;
            }
        }
        return best;
    }

    /**
     * Turns the preview and the frames handed to the detector to the display's orientation.
     */
    private void setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        // Converts the display's rotation constant into degrees.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int angle;
        int displayAngle;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored. With orientation 270 and display rotation 90, angle is
            // 0 and displayAngle is 0.
            angle = (cameraInfo.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            // Worked through for a back camera with orientation 90: display rotation 0 gives 90,
            // and display rotation 90 gives 0.
            angle = (cameraInfo.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        // Frame rotation in quarter turns, as Frame.Builder expects it.
        rotation = angle / 90;
        camera.setDisplayOrientation(displayAngle);
        // Sets the rotation the camera records for captured pictures.
        parameters.setRotation(angle);
    }

    private byte[] createPreviewBuffer(Size size) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        // Worked through at 640×480 with NV21's 12 bits per pixel: 3,686,400 bits are 460,800
        // bytes, and the extra byte makes 460,801.
        long sizeInBits = (long) size.getHeight() * size.getWidth() * bitsPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0d) + 1;
        byte[] byteArray = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        // Registering the array lets setNextFrame find its ByteBuffer when the camera returns it.
        bytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }

    private final class PreviewCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Runs on the camera's callback thread and only hands the frame over.
            frameProcessor.setNextFrame(data, camera);
        }
    }

    /**
     * Hands the newest preview frame to the detector; frames that arrive while the detector is busy
     * replace each other, so the detector always gets the latest one.
     */
    public final class FrameProcessor implements Runnable {
        private final Detector<?> detector;
        /**
         * Frame timestamps count from the moment this processor was created.
         */
        private final long start = System.currentTimeMillis();
        private final Object lock = new Object();
        /**
         * Starts true; stop sets it false and start sets it true again.
         */
        private boolean active = true;
        private long pendingTimeMillis;
        private int pendingFrameId = 0;
        /**
         * At most one frame waits for the detector at a time.
         */
        private ByteBuffer pendingFrameData;

        public FrameProcessor(Detector<?> detector) {
            this.detector = detector;
        }

        void release() {
            detector.release();
        }

        /**
         * notifyAll wakes a run() blocked on wait, so it rechecks the active flag.
         */
        void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }

        void setNextFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                // An older frame that the detector never took is dropped, and its buffer goes
                // straight back to the camera to be filled again.
                if (pendingFrameData != null) {
                    camera.addCallbackBuffer(pendingFrameData.array());
                    pendingFrameData = null;
                }
                // An array without a registered ByteBuffer is skipped.
                if (!bytesToByteBuffer.containsKey(data)) {
                    Log.d(TAG, "Skipping frame. Could not find ByteBuffer associated with the image data from the camera.");
                    return;
                }
                pendingTimeMillis = System.currentTimeMillis() - start;
                // Counts every accepted frame, including ones dropped later, so the ids the
                // detector sees can skip numbers.
                pendingFrameId++;
                pendingFrameData = bytesToByteBuffer.get(data);
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            Frame outputFrame;
            ByteBuffer data;
            while (true) {
                synchronized (lock) {
                    // The loop rechecks after each wake, covering spurious wakeups and notifies
                    // that bring no frame.
                    while (active && pendingFrameData == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            // Interruption ends the thread.
                            return;
                        }
                    }
                    // An inactive flag ends the thread even while a frame is pending.
                    if (!active) {
                        return;
                    }
                    // Built under the lock, so the pending data, id and timestamp all come from
                    // the same frame.
                    outputFrame = new Frame.Builder()
                            .setImageData(pendingFrameData, previewSize.getWidth(), previewSize.getHeight(), ImageFormat.NV21)
                            .setId(pendingFrameId)
                            .setTimestampMillis(pendingTimeMillis)
                            .setRotation(rotation)
                            .build();
                    data = pendingFrameData;
                    // Taking the frame clears the pending slot, so setNextFrame cannot return this
                    // buffer while the detector reads it.
                    pendingFrameData = null;
                }
                try {
                    // Runs outside the lock, so new frames can keep replacing the pending one
                    // while the detector works.
                    detector.receiveFrame(outputFrame);
                } catch (Throwable t) {
                    // Any Throwable is logged, so one failing frame does not end the processing
                    // thread.
                    Log.e(TAG, "Exception thrown from receiver.", t);
                } finally {
                    // stop() waits for this thread before it closes the camera, so the camera is
                    // still open here.
                    camera.addCallbackBuffer(data.array());
                }
            }
        }
    }
}
