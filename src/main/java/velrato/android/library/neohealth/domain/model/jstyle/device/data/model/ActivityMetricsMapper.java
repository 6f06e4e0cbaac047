package velrato.android.library.neohealth.domain.model.jstyle.device.data.model;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;

/**
 * Gives the sync service the factory that turns a device value ("steps", "hours_sleep", ...) of a
 * day into a body metric.
 */
public final class ActivityMetricsMapper {

    public BodyMetricFactory bodyMetricFactory;
}
