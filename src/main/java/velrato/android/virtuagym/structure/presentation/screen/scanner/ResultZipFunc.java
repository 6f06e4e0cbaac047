/*
 * Zip function for QrCodeJsonParser. It joins the activity and body metric insert counts with the
 * parser's bodyMetricId, e.g. 3 and 0 with id null become (3, 0, null).
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrJsonScanResult;

import rx.functions.Func2;

final class ResultZipFunc implements Func2<Integer, Integer, QrJsonScanResult> {

    ResultZipFunc(QrCodeJsonParser parser) {
        this.parser = parser;
    }

    @Override
    public final QrJsonScanResult call(Integer amountInsertedActivities, Integer amountInstertedBodyMetrics) {
        int intValue = amountInsertedActivities;
        int intValue1 = amountInstertedBodyMetrics;
        return new QrJsonScanResult(intValue, intValue1, parser.bodyMetricId);
    }

    final QrCodeJsonParser parser;
}
