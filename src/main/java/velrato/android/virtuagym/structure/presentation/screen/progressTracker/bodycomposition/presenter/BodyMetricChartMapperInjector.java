/*
 * Sets the package-private repository and calculator fields of a BodyMetricChartMapper passed as a
 * plain Object. Each setter casts, so any other type throws ClassCastException. toChartEntry looks
 * definitions up in repository, so repository has to be set first.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;

public final class BodyMetricChartMapperInjector {
    public static void setRepository(Object instance, BodyMetricDefinitionLoader repository) {
        ((BodyMetricChartMapper) instance).repository = repository;
    }

    public static void setCalculator(Object instance, BodyMetricCalculator calculator) {
        ((BodyMetricChartMapper) instance).calculator = calculator;
    }
}
