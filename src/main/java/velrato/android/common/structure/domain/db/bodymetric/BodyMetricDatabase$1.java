package velrato.android.common.structure.domain.db.bodymetric;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

import java.util.List;

import rx.functions.Func1;

/**
 * Takes the first metric a query of the database found, or null when it found none.
 */
public final class BodyMetricDatabase$1 implements Func1<List<BodyMetric>, BodyMetric> {
    final BodyMetricDatabase database;

    public BodyMetricDatabase$1(BodyMetricDatabase database) {
        this.database = database;
    }

    @Override
    public final BodyMetric call(List<BodyMetric> metrics) {
        return metrics.isEmpty() ? null : metrics.get(0);
    }
}
