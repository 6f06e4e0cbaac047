/*
 * Reads one joined row of activity instance and activity definition columns from a Cursor and
 * turns it into list-item values: id, timestamp, name, thumbnail URL or fallback drawable, lock
 * and done flags, and a details line. The static readers only look at the cursor's current row, so
 * the caller must position the cursor first. getDetails is the one instance method because it
 * needs the presenter field for resources and plural strings, and the activity type column chooses
 * its format.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.database.Cursor;

import velrato.android.common.BaseApplication;
import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.DurationFormatter;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.ui.activity.R;

public class ActivityCursorMapper extends CursorMapper {

    /**
     * Must be set before getDetails is called, since it supplies the Resources for the duration
     * text and the plural strings for reps.
     */
    public ResourceProvider presenter;

    public ActivityCursorMapper() {
    }

    protected static long getId(Cursor cursor) {
        return CursorHelper.getLong(cursor, ActivityInstanceTable.getIdColumn());
    }

    protected static long getTimestamp(Cursor cursor) {
        return CursorHelper.getLong(cursor, ActivityInstanceTable.getTimestampColumn());
    }

    protected static String getThumbUrl(Cursor cursor) {
        String activityThumb = CursorHelper.getString(cursor, ActivityDefinitionTable.getThumbColumn());
        // The host is read from the application instance on each call, and the thumb column value
        // is appended after a fixed path.
        return BaseApplication.instance.getStaticHostname() + "/thumb//activity/thumb/hd/" + activityThumb;
    }

    // Type 0 is cardio, every other type falls back to the strength thumb
    protected static int getDefaultThumbResource(Cursor cursor) {
        if (getActivityType(cursor) == 0) {
            return R.drawable.img_activity_default_thumb_cardio;
        } else {
            return R.drawable.img_activity_default_thumb_strength;
        }
    }

    protected static String getName(Cursor cursor) {
        return CursorHelper.getString(cursor, ActivityDefinitionTable.getNameColumn());
    }

    /**
     * Builds the subtitle text, and every piece ends in a space, so the result keeps a trailing
     * space. Type 0 gives the formatted duration, type 1 gives one entry per set, and any other
     * type gives an empty string.
     */
    public String getDetails(Cursor cursor) {
        StringBuilder sb = new StringBuilder();
        switch (getActivityType(cursor)) {
            case 0:
                sb.append(DurationFormatter.format(presenter.getResources(),
                        CursorHelper.getLong(cursor, ActivityInstanceTable.getDurationColumn())));
                sb.append(' ');
                break;
            case 1:
                // Reps sets store their counts as a blob decoded to ints, while seconds sets use
                // an int array column, and any other set type appends nothing. Example: reps [10,
                // 8] gives the plural text for 10, a space, the plural text for 8 and a space,
                // while seconds [30, 45] gives "30s 45s ".
                SetType setType = SetType.fromId(CursorHelper.getInt(cursor, ActivityInstanceTable.getSetTypeColumn()));

                if (setType == SetType.REPS) {
                    int[] reps = PrimitiveArrayCodec.bytesToInts(CursorHelper.getBlob(cursor, ActivityInstanceTable.getRepsColumn()));
                    for (int rep : reps) {
                        sb.append(presenter.getQuantityString(R.plurals.reps, rep));
                        sb.append(' ');
                    }
                } else if (setType == SetType.SECONDS) {
                    int[] seconds = CursorHelper.getIntArray(cursor, ActivityInstanceTable.getSecondsInSetsColumn());
                    for (int second : seconds) {
                        sb.append(second);
                        sb.append("s ");
                    }
                }
                break;
        }
        return sb.toString();
    }

    protected static boolean isLocked(Cursor cursor) {
        return CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getLockedColumn());
    }

    protected static boolean isCompleted(Cursor cursor) {
        return CursorHelper.getBoolean(cursor, ActivityInstanceTable.getLinkedToNextInOrderColumn());
    }

    protected static int getActivityType(Cursor cursor) {
        return CursorHelper.getInt(cursor, ActivityDefinitionTable.getTypeColumn());
    }

}
