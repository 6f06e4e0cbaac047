/*
 * Scans a QR code under Robolectric and follows its result into the measurement screen.
 * QrCaptureActivity is built with the camera permission granted and fed a code through
 * StandInCamera.show, and it must finish with a result code. That code and the result intent then
 * go to a hand-wired QrScanResultHandler, whose parsing must open NeoHealthOnyxMeasurementActivity
 * with a measurement extra. A second test only checks that an IOException passed to
 * ConnectResultCallback does not throw.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import velrato.android.library.neohealth.domain.model.composition.MeasurementResponseDecoder;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;

/**
 * A QR code held before the camera: the scanner reads a scale reading from it, and the result
 * handler opens the measurement result with it.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Before
    public void parseInPlace() {
        // Work subscribed on the io scheduler runs at once on the calling thread, so the scan's
        // results are ready by the time the main looper is idled.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        // Removes the hook, so later tests get the real io scheduler.
        RxJavaHooks.reset();
    }

    @Test
    public void aScaleReadingShownToTheCameraOpensTheMeasurementResult() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QrCaptureActivity scanner = Robolectric.buildActivity(QrCaptureActivity.class).setup().get();

        StandInCamera.show(scanner, "virtuagym://bodymeasurement/[207,0,128,180,2,228,0,220,30,1,244,9,1,244,6,64]");
        // Runs the main-thread work the scan queued; the scanner must be finishing once this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scanner.isFinishing());
        assertEquals(4, shadowOf(scanner).getResultCode());
        QrScanResultHandler handler = new QrScanResultHandler();
        handler.navigator = new Navigator();
        handler.navigator.activity = scanner;
        handler.measurementParser = new MeasurementParser();
        handler.measurementParser.mMeasurementResponseDecoder = new MeasurementResponseDecoder();
        // The scanner's own result code and intent are passed on unchanged, as the system would
        // deliver them to the caller.
        handler.onActivityResult(8, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NeoHealthOnyxMeasurementActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("extra_measurement").contains("74.0"));
    }

    @Test
    public void aConnectCodeThatCannotBeSentForLackOfNetworkDoesNotCrash() {
        new ConnectResultCallback(new QrScanResultHandler()).call(new java.io.IOException("no network"));
    }
}
