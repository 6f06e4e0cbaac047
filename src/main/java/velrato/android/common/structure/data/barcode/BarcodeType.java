/*
 * Maps barcode types to the string ids used to store or exchange them, with a lookup back from an
 * id.
 */
package velrato.android.common.structure.data.barcode;

/**
 * Barcode types supported by the application, each with its id.
 */
public enum BarcodeType {
    CODE_39("code_39");

    private String mId;

    BarcodeType(String id) {
        mId = id;
    }

    public final String getId() {
        return mId;
    }

    /**
     * Scans every constant with a case-sensitive equals; an id that matches none, including null,
     * throws IllegalArgumentException instead of returning null.
     */
    public static BarcodeType fromId(String id) {
        for (BarcodeType type : BarcodeType.values()) {
            if (type.getId().equals(id)) {
                return type;
            }
        }

        throw new IllegalArgumentException("Barcode type not supported for id : " + id);
    }
}
