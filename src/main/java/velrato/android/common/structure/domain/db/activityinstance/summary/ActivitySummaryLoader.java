package velrato.android.common.structure.domain.db.activityinstance.summary;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Emits how many activities a list of activity ids names.
 */
public final class ActivitySummaryLoader implements Func1<List<Long>, Single<Integer>> {
    @Override
    public final Single<Integer> call(List<Long> activityIds) {
        return Single.just(activityIds.size());
    }
}
