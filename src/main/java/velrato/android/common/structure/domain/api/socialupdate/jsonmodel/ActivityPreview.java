/*
 * Holds one activity's summary as carried inside a social update, plus two lists of column names
 * built from the activity instance and definition tables.
 */
package velrato.android.common.structure.domain.api.socialupdate.jsonmodel;

import android.provider.BaseColumns;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

/**
 * The naming policy derives each JSON key from the field name, so actId maps to act_id, which is
 * the key the generated mapper matches.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ActivityPreview {

    /**
     * Fourteen columns. Unlike CURSOR_COLUMNS, it names the definition's name and images columns
     * rather than the actdef id and title, and it orders duration, distance, speed and kcal
     * differently.
     */
    public static final String[] projection = new String[] {
            BaseColumns._ID,
            ActivityInstanceTable.getActivityInstanceIdColumn(),
            ActivityDefinitionTable.getNameColumn(), ActivityDefinitionTable.getTypeColumn(), ActivityDefinitionTable.getThumbColumn(), ActivityDefinitionTable.getImagesColumn(),
            ActivityInstanceTable.getRepsColumn(), ActivityInstanceTable.getWeightsColumn(), ActivityInstanceTable.getDistanceColumn(),
            ActivityInstanceTable.getSpeedColumn(), ActivityInstanceTable.getKcalColumn(), ActivityInstanceTable.getDurationColumn(),
            ActivityInstanceTable.getStepsColumn(), ActivityInstanceTable.getDoneColumn()
    };

    /**
     * Columns of the rows that the stream builds from previews (in the order it fills them), read
     * by name by the activity list adapter.
     */
    public static final String[] CURSOR_COLUMNS = new String[] {
            BaseColumns._ID, ActivityInstanceTable.getActivityInstanceIdColumn(), ActivityInstanceTable.getActdefIdColumn(),
            ActivityDefinitionTable.getTitleColumn(), ActivityDefinitionTable.getThumbColumn(), ActivityDefinitionTable.getTypeColumn(),
            ActivityInstanceTable.getRepsColumn(), ActivityInstanceTable.getWeightsColumn(), ActivityInstanceTable.getDurationColumn(),
            ActivityInstanceTable.getDistanceColumn(), ActivityInstanceTable.getSpeedColumn(), ActivityInstanceTable.getKcalColumn(),
            ActivityInstanceTable.getStepsColumn(), ActivityInstanceTable.getDoneColumn()
    };

    @JsonField
    public int actId;

    @JsonField
    public String name;

    @JsonField
    public String type;

    /**
     * Boxed so that the mapper can store a JSON null here. The 0 initializer is what remains when
     * the key is absent.
     */
    @JsonField
    public Double distance = 0d;

    @JsonField
    public Double speed = 0d;

    @JsonField
    public Double kcal = 0d;

    /**
     * A plain int, so an absent key leaves 0, and a JSON null also parses as 0.
     */
    @JsonField
    public int duration = 0;

    /**
     * The string fields start as null, so the mapper leaves them out on write until they are set.
     */
    @JsonField
    public String thumb;

    @JsonField
    public String reps;

    @JsonField
    public String weights;

    @JsonField
    public int steps = 0;
}
