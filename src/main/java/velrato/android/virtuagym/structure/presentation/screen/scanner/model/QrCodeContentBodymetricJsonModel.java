package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One body metric of a QR code's content: the metric's id (its name, e.g. "weight"), the value and
 * the unit it is given in (metric when missing).
 */
@JsonObject
public class QrCodeContentBodymetricJsonModel {
    @JsonField(name = "id")
    public String id;

    @JsonField(name = "value")
    public float value;

    @JsonField(name = "unit")
    public String unit;
}
