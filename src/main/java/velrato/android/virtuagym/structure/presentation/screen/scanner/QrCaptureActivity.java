/*
 * Runs a full-screen camera preview that detects QR codes, confirms a code only after it has been
 * reported three times, and turns the confirmed text into a deep-link target that it returns to
 * the caller as an activity result. onCreate checks the camera permission and either builds the
 * camera source at once or waits for onRequestPermissionsResult. onResume starts the preview only
 * once that source exists. BarcodeProcessor trackers share the scanCounts and lastScanTime fields,
 * and resolve targets through Rx streams held in one CompositeSubscription. onPause clears that
 * subscription, so lookups still pending when the screen pauses never deliver a result.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.presentation.camera.CameraSource;
import velrato.android.common.structure.presentation.camera.AutoFocusRunnable;
import velrato.android.common.structure.presentation.camera.CameraSourcePreview;
import velrato.android.common.structure.presentation.camera.GraphicOverlay;
import velrato.android.virtuagym.DeepLink;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousObservable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Scans QR codes with the camera and returns the scanned id as the activity result.
 */
public final class QrCaptureActivity extends AppCompatActivity {
    /**
     * Only formats in this array are accepted. The detector itself is built without a format
     * filter, so other barcode types are dropped one by one in BarcodeProcessor.onNewItem.
     */
    public static final Integer[] supportedFormats = new Integer[] { Barcode.QR_CODE };

    /**
     * Start this for a result: the caller reads the extra "scannedId" and tells the kind of target
     * apart by the result code.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, QrCaptureActivity.class);
    }

    /**
     * Public so the injector called in onCreate can fill it; it is used only when a resolved
     * target has type "activity".
     */
    public ActivityDefinitionRepository activityRepository;
    /**
     * Filled by injection; it is used only when a resolved target has type "plan".
     */
    public PlanRepository planRepository;

    /**
     * Stays null until startCamera finishes, and goes back to null if the preview fails to start;
     * every camera path checks it first.
     */
    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay<Object> graphicOverlay;

    /**
     * Maps a raw QR value to how many times it has been reported. It is never reset, so a code
     * already confirmed stays confirmed for the life of the activity.
     */
    private ContentValues scanCounts = new ContentValues();
    /**
     * Starts at zero seconds, so the first confirmed scan always passes the three-second gap
     * check.
     */
    private DateTime lastScanTime = DateTime.ofSeconds(0);

    private ScaleGestureDetector scaleDetector;

    public AnalyticsTracker analyticsTracker;
    /**
     * Holds every pending target and repository subscription so that onPause can cancel them all
     * together.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle icicle) {
        // Below Jelly Bean, the full-screen flag is set here as well as in the unconditional call
        // a few lines down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Injection runs before anything else so that analyticsTracker and both repositories are
        // set before onCreate and the scan callbacks use them.
        ComponentFactory.createActivityComponent(this).inject(this);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(icicle);
        setContentView(R.layout.activity_qr_capture);

        preview = (CameraSourcePreview) findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay) findViewById(R.id.graphicOverlay);

        // Check for the camera permission before accessing the camera. If the
        // permission is not granted yet, request permission.
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // With permission already granted, the camera is built here. Otherwise it is built later
        // in onRequestPermissionsResult, which checks for the same request code 2.
        if (rc == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            Crashlytics.log("Camera permission is not granted. Requesting permission");
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(this, permissions, 2);
        }
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        // Both this hint and the analytics event run whether or not the camera permission is
        // granted yet.
        Snackbar.make(graphicOverlay, R.string.qrcode_pinch_to_zoom, Snackbar.LENGTH_LONG).show();

        analyticsTracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.SCANNER_QR_CODE));
    }

    /**
     * Passes touches to the pinch-to-zoom detector and refocuses the camera.
     * @param e MotionEvent
     * @return the result of the scale detector
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The scale detector sees every touch first. Its result is what this method returns, and
        // the refocus below does not change it.
        boolean handled = scaleDetector.onTouchEvent(e);

        // Any touch also triggers a refocus, but only once the camera source exists.
        if (cameraSource != null) {
            CameraSource source = cameraSource;
            try {
                Camera.Parameters parameters = source.camera.getParameters();
                List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                // In continuous-picture mode the camera is switched to auto mode.
                // AutoFocusRunnable is then posted 100 ms later on the main thread's Handler,
                // giving the new parameters time to take effect.
                if (parameters.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    // switch to auto focus for a moment to trigger a refocus
                    source.camera.cancelAutoFocus();
                    // If auto mode is not supported, the pending autofocus has already been
                    // cancelled and no refocus is scheduled.
                    if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        source.camera.setParameters(parameters);
                        new Handler().postDelayed(new AutoFocusRunnable(source), 100L);
                    }
                } else if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    new AutoFocusRunnable(source).run();
                }
            } catch (Exception ex) {
                // Camera parameter calls can throw while the camera is busy or released; the error
                // is logged and the touch is still reported as usual.
                Crashlytics.logException(ex);
            }
        }
        return handled;
    }

    /**
     * Zoom is applied once, when the pinch ends, and not on every step of the gesture.
     */
    private final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false leaves the event unconsumed, so the detector keeps measuring from
            // the start of the gesture. The factor read in onScaleEnd is then the whole pinch:
            // spreading the fingers from 200 to 400 pixels apart gives 2.0.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true is needed to receive the rest of the gesture, including onScaleEnd.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (cameraSource != null) {
                // The total pinch factor goes to the camera source: above 1 for spreading the
                // fingers, below 1 for pinching them together.
                cameraSource.zoom(detector.getScaleFactor());
            }
        }
    }

    @SuppressLint("InlinedApi")
    private void startCamera() {
        Context context = getApplicationContext();
        // The detector is built with no format restriction; QR filtering happens in the tracker
        // against supportedFormats.
        BarcodeDetector detector = new BarcodeDetector.Builder(context).build();

        DetectorFactory factory = new DetectorFactory();
        // MultiProcessor calls the factory to create one tracker for each barcode it starts to
        // follow, so every code seen gets its own BarcodeProcessor.
        MultiProcessor processor = new MultiProcessor.Builder<>(factory).build();
        // attach the processor to the detector, releasing a previous one
        detector.setProcessor(processor);

        // If the detector is not yet operational, this is logged and setup goes on anyway, so the
        // preview still starts.
        if (!detector.isOperational()) {
            Crashlytics.log("Detector dependencies are not yet available.");
            String lowStorageFilter = Intent.ACTION_DEVICE_STORAGE_LOW;
            registerReceiver(null, new IntentFilter(lowStorageFilter));
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        // The preview size is taken from the full display size in pixels, for example 1080 wide by
        // 1920 high.
        display.getSize(size);

        CameraSource.CameraSourceBuilder csb = new CameraSource.CameraSourceBuilder(getApplicationContext(), detector);
        CameraSource source = csb.cameraSource;
        CameraSource.prepareSettings(source);
        CameraSource.setFocusMode(source, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        int height = size.y;
        int width = size.x;
        // Each side must be between 1 and 1,000,000 pixels. A display that reports zero makes
        // startCamera throw instead of building the source.
        if (height <= 0 || height > 1000000 || width <= 0 || width > 1000000) {
            throw new IllegalArgumentException("Invalid preview size: " + height + "x" + width);
        }
        // The focus mode and preview size are set between prepareSettings and completeSettings.
        CameraSource.setPreviewHeight(source, height);
        CameraSource.setPreviewWidth(source, width);
        CameraSource.completeSettings(source);
        CameraSource.setFrameProcessor(source, source.new FrameProcessor(csb.detector));
        // The field is assigned only after every setting has been applied, so onResume and
        // onTouchEvent never see a source that is only partly set up.
        cameraSource = source;
    }

    final class DetectorFactory implements MultiProcessor.Factory<Barcode> {
        @Override
        public Tracker<Barcode> create(Barcode barcode) {
            // Every tracker returned here writes to the same scanCounts map, so counts for one raw
            // value add up across trackers.
            return new BarcodeProcessor();
        }
    }

    final class BarcodeProcessor extends Tracker<Barcode> {
        @Override
        public void onNewItem(int itemId, Barcode o) {
            Barcode b = o;
            String id = b.rawValue;

            // b.format is boxed when compared with the Integer array, so any format other than
            // QR_CODE returns before it is counted.
            if (!Arrays.asList(supportedFormats).contains(b.format)) {
                return;
            }

            if (scanCounts.getAsInteger(id) == null) {
                // first scan -> count = 1
                scanCounts.put(id, 1);
            } else if (scanCounts.getAsInteger(id) < 2) {
                // repeated scan -> count+1
                scanCounts.put(id, scanCounts.getAsInteger(id) + 1);
            } else {
                // repeated scan -> valid barcode!
                if (DateTime.now().getSeconds() > lastScanTime.getSeconds() + 3) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(60L);
                    // The time is stored before the target is resolved, so a failed or
                    // unrecognized lookup also starts the wait.
                    lastScanTime = DateTime.now();

                    Observable observable;
                    if (id == null) {
                        // A null raw value becomes a stream that emits only null. It has no
                        // observeOn, so it emits at once on the thread that subscribes, and the
                        // callback shows the unrecognized message.
                        observable = ScalarSynchronousObservable.create((DeepLink.DeepLinkTarget) null);
                    } else {
                        Uri uri = Uri.parse(id);
                        // Values in the app's own URI scheme are resolved by UriTargetResolver on
                        // the io scheduler.
                        if ("virtuagym".equals(uri.getScheme())) {
                            observable = Single.create(new DeepLink.UriTargetResolver(uri)).toObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else if (id.contains("lfconnect.com") && (id.contains("&l=") || id.contains("?l="))) {
                            observable = ScalarSynchronousObservable.create(new DeepLink.DeepLinkTarget("lfconnect", id))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            // Any other text is resolved as an external id by
                            // ExternalIdTargetResolver. This is also the path for plain, non-URL
                            // content.
                            observable = Single.create(new DeepLink.ExternalIdTargetResolver(id)).toObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                    }

                    // The resolving streams deliver on the main thread, so setResult, finish and
                    // showMessage run on the UI thread.
                    subscriptions.add(observable
                            .subscribe(new Action1<DeepLink.DeepLinkTarget>() {
                                @Override
                                public void call(final DeepLink.DeepLinkTarget deepLinkTarget) {
                                    if (deepLinkTarget == null) {
                                        CrashReporter.logSanitized("result: not a known QR code " + deepLinkTarget);
                                        showMessage(R.string.unrecognized_qr_code);
                                    } else if (deepLinkTarget.id == 0) {
                                        CrashReporter.logSanitized("result: no (or invalid) id in QR code: " + deepLinkTarget);
                                        showMessage(R.string.unrecognized_qr_code);
                                    } else if ("activity".equals(deepLinkTarget.type)) {
                                        // The activity definition is looked up by id and, if
                                        // found, its id is returned with RESULT_CANCELED, which is
                                        // 0.
                                        subscriptions.add(activityRepository.getById(deepLinkTarget.id)
                                                .subscribe(new Action1() {
                                                    @Override
                                                    public void call(Object o) {
                                                        ActivityDefinition definition = (ActivityDefinition) o;
                                                        if (definition == null) {
                                                            Crashlytics.log("result: unknown Activity def id=" + deepLinkTarget.id);
                                                            showMessage(R.string.unrecognized_qr_code_activity);
                                                        } else {
                                                            Intent resultIntent = new Intent();
                                                            resultIntent.putExtra("scannedId", definition.id);
                                                            setResult(RESULT_CANCELED, resultIntent);
                                                            finish();
                                                        }
                                                    }
                                                }, new ErrorLoggingAction()));
                                    } else if ("plan".equals(deepLinkTarget.type)) {
                                        // The plan is looked up by id and, if found, its id is
                                        // returned as a long with RESULT_FIRST_USER, which is 1.
                                        subscriptions.add(planRepository.loadPlanByPlanId(deepLinkTarget.id)
                                                .subscribe(new Action1() {
                                                    @Override
                                                    public void call(Object val) {
                                                        Plan p = (Plan) val;
                                                        if (p == null) {
                                                            CrashReporter.logError("result: unknown Workoutplan id=" + deepLinkTarget.id);
                                                            showMessage(R.string.unrecognized_qr_code_workout);
                                                        } else {
                                                            Long id = p.id;
                                                            Intent resultIntent = new Intent();
                                                            resultIntent.putExtra("scannedId", id.longValue());
                                                            setResult(RESULT_FIRST_USER, resultIntent);
                                                            finish();
                                                        }
                                                    }
                                                }, new ErrorLoggingAction()));
                                    } else if ("deeplink".equals(deepLinkTarget.type)) {
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("scannedId", deepLinkTarget.value);
                                        setResult(3, resultIntent);
                                        finish();
                                    } else if ("neo_health_scale_measurement".equals(deepLinkTarget.type)) {
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("scannedId", deepLinkTarget.value);
                                        setResult(4, resultIntent);
                                        finish();
                                    } else if ("lfconnect".equals(deepLinkTarget.type)) {
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("scannedId", deepLinkTarget.value);
                                        setResult(2, resultIntent);
                                        finish();
                                    } else if ("/qrcontent/json/".equals(deepLinkTarget.type)) {
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("scannedId", deepLinkTarget.value);
                                        setResult(5, resultIntent);
                                        finish();
                                    }
                                }
                            }, new ErrorLoggingAction()));
                }
            }
        }
    }

    /**
     * Restarts the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();

        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // When Play services is unavailable, the platform's error dialog is shown with request
        // code 9001, and camera startup is still attempted below.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001, null);
            dlg.show();
        }

        // During the first onResume after a permission request, this is still null, so the preview
        // is not started.
        if (cameraSource != null) {
            try {
                CameraSourcePreview cameraPreview = preview;
                CameraSource source = cameraSource;
                cameraPreview.overlay = graphicOverlay;
                if (source == null) {
                    cameraPreview.stop();
                }
                // The overlay and source are handed to the preview, and start is asked for
                // explicitly.
                cameraPreview.cameraSource = source;
                if (cameraPreview.cameraSource != null) {
                    cameraPreview.startRequested = true;
                    cameraPreview.start();
                }
            } catch (Exception e) {
                // If start fails, the source is released and set to null, so touch, zoom and later
                // resumes leave the camera alone.
                CrashReporter.logException(e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (preview != null) {
            preview.stop();
        }
        // clear unsubscribes every pending resolution and lookup but leaves the container usable,
        // so scans after the next resume can add to it.
        subscriptions.clear();
    }

    /**
     * Releases the camera source.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preview != null) {
            CameraSourcePreview cameraPreview = preview;
            if (cameraPreview.cameraSource != null) {
                // The source is released through the preview's reference, and the preview's field
                // is set to null so it is not released twice.
                cameraPreview.cameraSource.release();
                cameraPreview.cameraSource = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 2, the one used in onCreate, is handled here; anything else goes to
        // the superclass.
        if (requestCode != 2) {
            Crashlytics.log("Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty results array, which comes back when the request is interrupted, is treated as
        // a denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Crashlytics.log("Camera permission granted - initialize the camera source");
            // The source is built here, but the preview starts only when onResume next runs with
            // cameraSource set.
            startCamera();
            return;
        }

        Crashlytics.log("Permission not granted: " +
                "results len = " + grantResults.length +
                " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Dismissing the dialog with OK closes the scanner, since it cannot work without
                // the camera.
                finish();
            }
        };

        new AlertDialog.Builder(this)
                .setMessage(R.string.no_camera_permission)
                .setPositiveButton(R.string.dialog_button_ok, listener)
                .show();
    }

    /**
     * Shows a message in a snackbar.
     * @param msgId Id of the message
     */
    public void showMessage(final int msgId) {
        try {
            // Any exception from building or showing the snackbar is dropped, so a message
            // arriving late from a lookup callback cannot end the screen.
            Snackbar.make(graphicOverlay, msgId, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            // ignored
        }
    }
}
