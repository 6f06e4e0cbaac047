/*
 * Turns an id string into a barcode Bitmap of the requested size, using BarcodeFormatMapper to
 * choose the format and the journeyapps encoder to draw it.
 */
package velrato.android.virtuagym.structure.barcode;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.data.logging.CrashReporter;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeBitmapGenerator {
    public Bitmap encodeBarcode(String id, BarcodeType barcodeType, int width, int height) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(barcodeType, "barcodeType");
        // Any failure, including the IllegalArgumentException the mapper throws for types other
        // than CODE_39, is logged and turned into a null return, so callers must handle null.
        try {
            com.journeyapps.barcodescanner.BarcodeEncoder barcodeEncoder = new com.journeyapps.barcodescanner.BarcodeEncoder();
            return barcodeEncoder.createBitmap(barcodeEncoder.encode(id, BarcodeFormatMapper.toBarcodeFormat(barcodeType), width, height));
        }
        catch (Exception e) {
            CrashReporter.logException((Throwable)e);
            return null;
        }
    }
}
