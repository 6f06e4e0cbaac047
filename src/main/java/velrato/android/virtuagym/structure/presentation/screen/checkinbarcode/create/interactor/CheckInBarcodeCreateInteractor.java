/*
 * Checks that a check-in barcode ID can be encoded and, if so, builds the barcode model from it.
 * The ID is trial-encoded as a CODE_39 image. Any failure, including a missing validator, reaches
 * the caller as an IllegalArgumentException whose message the create screen shows beside the ID
 * field.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.structure.domain.model.barcode.Barcode;
import velrato.android.virtuagym.structure.barcode.BarcodeFormatMapper;
import velrato.android.virtuagym.structure.barcode.BarcodeValidator;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInBarcodeCreateInteractor {
    /**
     * Injected. The create click handler reads it from here before saving a barcode.
     */
    public CheckInBarcodeDataMapper mCheckInBarcodeDataMapper;
    public BarcodeValidator mBarcodeValidator;

    public final Barcode createBarcode(String id, String name) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        try {
            // Every barcode built here is CODE_39, whatever the input.
            BarcodeType barcodeType = BarcodeType.CODE_39;
            BarcodeValidator barcodeValidator = this.mBarcodeValidator;
            if (barcodeValidator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBarcodeValidator");
            }
            Intrinsics.checkParameterIsNotNull(id, "id");
            Intrinsics.checkParameterIsNotNull(barcodeType, "barcodeType");
            try {
                // Encoding the id fails when it is not valid for the barcode type
                new BarcodeEncoder();
                // The 100 by 100 image is discarded; encoding only tests whether the ID can be
                // written in this format.
                new BarcodeEncoder().encode(id, BarcodeFormatMapper.toBarcodeFormat(barcodeType), 100, 100);
            } catch (Exception e) {
                CrashReporter.logException(e);
                Throwable cause = e.getCause();
                String message;
                // Prefers the cause's message; an encoder exception with no cause yields "Invalid
                // ID".
                if (cause == null || (message = cause.getMessage()) == null) {
                    message = "Invalid ID";
                }
                throw new IllegalArgumentException(message);
            }

            return new Barcode(id, barcodeType, name);
        } catch (Exception e) {
            // Also catches the IllegalArgumentException thrown above, so a message such as
            // "Invalid ID" passes through unchanged.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

}
