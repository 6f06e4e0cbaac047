package velrato.android.virtuagym.structure.presentation.screen.scanner;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Test stand-in for the camera and Mobile Vision's barcode detector (served, but not operational
 * under Robolectric): it hands the scanner's tracker a QR code with the given text, in three frames
 * in a row, as the detector does while the user holds the code in front of the camera.
 */
final class StandInCamera {

    static void show(QrCaptureActivity scanner, String text) {
        Barcode code = new Barcode();
        code.rawValue = text;
        code.format = Barcode.QR_CODE;
        QrCaptureActivity.BarcodeProcessor tracker = scanner.new BarcodeProcessor();
        for (int frame = 0; frame < 3; frame++) {
            tracker.onNewItem(frame, code);
        }
    }
}
