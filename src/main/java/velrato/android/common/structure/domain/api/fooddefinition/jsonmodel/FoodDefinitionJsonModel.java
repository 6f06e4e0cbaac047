/*
 * Holds one food definition as public fields that LoganSquare fills from JSON and writes back to
 * JSON. It has no logic of its own.
 */
package velrato.android.common.structure.domain.api.fooddefinition.jsonmodel;

import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.foodmeal.jsonmodel.FoodMealJsonModel;
import velrato.android.common.structure.domain.api.foodportion.jsonmodel.FoodPortionJsonModel;

import java.util.HashMap;
import java.util.List;

/**
 * Only fields marked JsonField are read or written by the LoganSquare mapper for this class.
 */
@JsonObject
public class FoodDefinitionJsonModel {

    @JsonField
    public String name;
    @JsonField
    public String description;
    @JsonField
    public String code;
    @Nullable @JsonField
    public String barcode;
    @JsonField
    public String type;
    /**
     * Maps each nutrient key to a float amount; the field stays null when the JSON has no such
     * key.
     */
    @JsonField
    public HashMap<String, Float> nutrients;
    @JsonField
    public int calories;
    @JsonField
    public int protein;
    @JsonField
    public int fats;
    @JsonField
    public boolean isCustom;
    @JsonField
    public boolean isDeleted;
    @Nullable @JsonField
    public int servingCount;
    /**
     * Meals and portions are JSON objects keyed by string, and each value is parsed with its own
     * nested JSON model.
     */
    @Nullable @JsonField
    public HashMap<String, FoodMealJsonModel> meals;
    @Nullable @JsonField
    public List<String> tags;
    @Nullable @JsonField
    public HashMap<String, FoodPortionJsonModel> portions;
    @Nullable @JsonField
    public int sortOrder;
    @JsonField
    public int createdTimestamp;
    @Nullable @JsonField
    public int editedTimestamp;
    @Nullable @JsonField
    public String language;
    @Nullable @JsonField
    public String source;
}
