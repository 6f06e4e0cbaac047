package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

/**
 * What storing the JSON content of a scanned QR code came to: how many activities and body metrics
 * were stored, and the id of the first body metric (null when there was none).
 */
public final class QrJsonScanResult {
    public final int amountInsertedActivities;
    public final int amountInsertedBodyMetrics;
    public final String bodyMetricId;

    public QrJsonScanResult(int amountInsertedActivities, int amountInsertedBodyMetrics, String bodyMetricId) {
        this.amountInsertedActivities = amountInsertedActivities;
        this.amountInsertedBodyMetrics = amountInsertedBodyMetrics;
        this.bodyMetricId = bodyMetricId;
    }
}
