package velrato.android.common.structure.domain.api.foodmeal.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One meal a food is suited for, with its usual amount.
 */
@JsonObject
public class FoodMealJsonModel {
    @JsonField(name = "name")
    public String name;

    @JsonField(name = "amount")
    public float amount;

    @JsonField(name = "unit")
    public String unit;
}
