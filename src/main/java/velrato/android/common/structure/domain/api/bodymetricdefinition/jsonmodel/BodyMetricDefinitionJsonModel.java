/*
 * Holds one body metric definition for the mapper beside it. That mapper uses its own string
 * literals for the JSON names, so a name changed here must be changed there too.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One body metric definition: what is measured and in which unit.
 */
@JsonObject
public class BodyMetricDefinitionJsonModel {
    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "unit")
    public String unit;

    @JsonField(name = "unit_type")
    public String unitType;

    /**
     * Both bounds are floats; the mapper narrows the JSON double to fit them.
     */
    @JsonField(name = "min_value")
    public float minValue;

    @JsonField(name = "max_value")
    public float maxValue;

    @JsonField(name = "order")
    public int order;

    @JsonField(name = "deleted")
    public int deleted;
}
