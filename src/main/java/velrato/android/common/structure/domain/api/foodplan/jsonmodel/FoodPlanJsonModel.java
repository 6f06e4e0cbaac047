/*
 * Holds a food plan as read from or written to JSON; the mapper in this package uses snake_case
 * keys, so timestampCreated is "timestamp_created". Primitive fields default to 0 when their key
 * is absent.
 */
package velrato.android.common.structure.domain.api.foodplan.jsonmodel;

import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FoodPlanJsonModel {

    @JsonField
    public long id;
    @JsonField
    public String dietId;
    @JsonField
    public int prefWeight;
    @JsonField
    public int calories;
    /**
     * Protein, fats and carbs are boxed so that a missing or null value stays null and is left out
     * when written.
     */
    @Nullable @JsonField
    public Integer protein;
    @Nullable @JsonField
    public Integer fats;
    @Nullable @JsonField
    public Integer carbs;
    @JsonField
    public int dailyNeed;
    @JsonField
    public int startDate;
    @JsonField
    public int endDate;
    @JsonField
    public int workdays;
    @JsonField
    public int workhours;
    @JsonField
    public int sleeptime;
    @JsonField
    public int activeType;
    @JsonField
    public int workType;
    @JsonField
    public int timestampCreated;
    @JsonField
    public int timestampEdit;

}
