package velrato.android.common.structure.domain.model.bodymetric;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Makes the body metric of one value that a device or a scan delivers, for the active user and in
 * the metric unit of the type's definition. The value must already be metric.
 */
public final class BodyMetricFactory {

    public BodyMetricDefinitionLoader definitionLoader;
    public UserProfile userProfile;

    /**
     * @throws IllegalArgumentException when no definition of that type is stored
     */
    public final BodyMetric create(String type, float value, DateTime date) {
        BodyMetricDefinition definition = definitionLoader.findByType(type);
        if (definition == null) {
            throw new IllegalArgumentException("No body metric definition for " + type);
        }
        return new BodyMetric(userProfile.getActiveUserId(), type, value, date, definition.unitMetric, false);
    }
}
