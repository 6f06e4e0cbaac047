/*
 * Plain holder for three JSON keys, name, amount and unit; the fields stay null or 0 when a key is
 * absent.
 */
package velrato.android.common.structure.domain.api.foodportion.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One portion size of a food.
 */
@JsonObject
public class FoodPortionJsonModel {
    @JsonField(name = "name")
    public String name;

    @JsonField(name = "amount")
    public float amount;

    @JsonField(name = "unit")
    public String unit;
}
