/*
 * The last step of the activity import chain. It takes the list of activities built for a scanned
 * QR code and saves them all through the parser's activityDataMapper, and that integer becomes the
 * inserted-activities count.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.common.structure.domain.model.activity.Activity2;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

final class ActivityDataMapFunc implements Func1<List<Activity2>, Single<Integer>> {

    ActivityDataMapFunc(QrCodeJsonParser parser) {
        this.parser = parser;
    }

    @Override
    public final Single<Integer> call(List<Activity2> it) {
        return parser.activityDataMapper.saveAll(it);
    }

    final QrCodeJsonParser parser;
}
