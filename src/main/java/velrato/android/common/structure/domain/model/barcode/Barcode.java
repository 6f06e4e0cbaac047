package velrato.android.common.structure.domain.model.barcode;

import velrato.android.common.structure.data.barcode.BarcodeType;

/**
 * A check-in barcode of the user: the code itself (its id), how it is encoded, and the name the
 * user gave it.
 */
public final class Barcode {

    public final String value;
    public final BarcodeType type;
    public final String name;

    public Barcode(String value, BarcodeType type, String name) {
        this.value = value;
        this.type = type;
        this.name = name;
    }

    public final String getId() {
        return value;
    }

    public final BarcodeType getType() {
        return type;
    }

    public final String getName() {
        return name;
    }
}
