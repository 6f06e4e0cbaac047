package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The JSON content of a QR code: activities to add to today's diary and body metrics to log.
 * Either list may be missing.
 */
@JsonObject
public class QrContentJsonModel {
    @JsonField(name = "activities")
    public List<QrCodeContentActivityJsonModel> activities;

    @JsonField(name = "bodymetrics")
    public List<QrCodeContentBodymetricJsonModel> bodyMetrics;
}
