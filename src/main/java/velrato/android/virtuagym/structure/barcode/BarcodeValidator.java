package velrato.android.virtuagym.structure.barcode;

/**
 * Checks barcode ids for a barcode type. The check itself (encoding the id and catching the
 * failure) is done where it is used, in CheckInBarcodeCreateInteractor.
 */
public final class BarcodeValidator {
}
