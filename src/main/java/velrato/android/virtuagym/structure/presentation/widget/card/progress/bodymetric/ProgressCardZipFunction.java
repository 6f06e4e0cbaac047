/*
 * Pairs a selected body metric definition with a list of definitions, in that order, so
 * ProgressCardLoadFunction can read them back as first and second. It keeps no state, so the
 * single INSTANCE can be shared.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.util.List;

import kotlin.Pair;

import rx.functions.Func2;

public final class ProgressCardZipFunction<T1, T2, R> implements Func2<T1, T2, R> {
    public static final ProgressCardZipFunction INSTANCE = new ProgressCardZipFunction();

    ProgressCardZipFunction() {
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return new Pair<>((BodyMetricDefinition) obj, (List) obj2);
    }
}
