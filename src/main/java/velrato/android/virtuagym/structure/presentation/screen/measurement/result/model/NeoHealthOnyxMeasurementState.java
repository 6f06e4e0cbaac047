package velrato.android.virtuagym.structure.presentation.screen.measurement.result.model;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

import java.util.List;

/**
 * State of the result screen: the body metrics made from one scale reading (kept until they are
 * saved), the factory that makes them and the definitions that name them.
 */
public final class NeoHealthOnyxMeasurementState {
    public NeoHealthOnyxMeasurementFactory factory;
    public BodyMetricDefinitionLoader definitionProvider;
    public List<BodyMetric> bodyMetrics;
}
