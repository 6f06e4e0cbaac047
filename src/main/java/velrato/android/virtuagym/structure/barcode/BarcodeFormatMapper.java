/*
 * Maps the app's BarcodeType to a ZXing BarcodeFormat.
 */
package velrato.android.virtuagym.structure.barcode;

import com.google.zxing.BarcodeFormat;

import velrato.android.common.structure.data.barcode.BarcodeType;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeFormatMapper {
    public static final BarcodeFormat toBarcodeFormat(BarcodeType barcodeType) {
        Intrinsics.checkParameterIsNotNull(barcodeType, "$receiver");
        // CODE_39 is the only supported type; any other value throws IllegalArgumentException.
        switch (barcodeType) {
            case CODE_39:
                return BarcodeFormat.CODE_39;
            default:
                throw new IllegalArgumentException("Unsupported barcode type");
        }
    }
}
