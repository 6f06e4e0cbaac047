/*
 * Runnable that asks the camera held by a CameraSource to autofocus. It ignores the focus result,
 * and any RuntimeException goes to Crashlytics instead of ending the calling thread.
 */
package velrato.android.common.structure.presentation.camera;

import android.hardware.Camera;

import com.crashlytics.android.Crashlytics;

/**
 * Triggers an autofocus on the camera of the camera source.
 */
public final class AutoFocusRunnable implements Runnable {

    final CameraSource cameraSource;

    public AutoFocusRunnable(CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    @Override
    public final void run() {
        try {
            // The callback does nothing; it exists only so that autoFocus has a callback to call.
            Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
                @Override
                public final void onAutoFocus(boolean success, Camera camera) {
                }
            };
            cameraSource.camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException r) {
            Crashlytics.logException(r);
        }
    }
}
