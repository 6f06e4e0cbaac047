/*
 * Maps one activity-instance row of a cursor to a SelectableActivityListItem, combining the
 * getters inherited from ActivityCursorMapper with instance-table columns and plan columns read by
 * name. fromCursor is the CursorConverter entry point and simply defers to createItem, while
 * getDetails overrides the inherited text to show steps and burned kcal. resourceProvider must be
 * set before getDetails runs, since it formats both numbers.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityCursorMapper;
import velrato.android.virtuagym.pro.freezlab.R;

public final class DayActivityCursorMapper extends ActivityCursorMapper implements CursorMapper.CursorConverter {
    public ResourceProvider resourceProvider;

    @Override
    public final Object fromCursor(Cursor cursor) {
        return createItem(cursor);
    }

    public final SelectableActivityListItem createItem(Cursor cursor) {
        long id = getId(cursor);
        long timestamp = getTimestamp(cursor);
        String thumbUrl = getThumbUrl(cursor);
        int defaultThumbResource = getDefaultThumbResource(cursor);
        String name = getName(cursor);
        String details = getDetails(cursor);
        // This flag is true for any non-empty origin value, even one that fromTechnicalName does
        // not recognise, in which case the icon stays null.
        boolean hasExternalOrigin = !TextUtils.isEmpty(CursorHelper.getString(cursor, ActivityInstanceTable.getExternalOriginColumn()));
        Integer externalOriginIcon = null;
        Activity2.ExternalOrigin externalOrigin = Activity2.ExternalOrigin.fromTechnicalName(CursorHelper.getString(cursor, ActivityInstanceTable.getExternalOriginColumn()));
        if (externalOrigin != null) {
            // Each known origin picks its own drawable; any other enum value leaves
            // externalOriginIcon null.
            switch (externalOrigin) {
                case GOOGLE_FIT:
                    externalOriginIcon = R.drawable.google_fit_icon;
                    break;
                case APPLE_HEALTH_KIT:
                    externalOriginIcon = R.drawable.apple_health_icon_noborder;
                    break;
                case NEO_HEALTH_ONE:
                    externalOriginIcon = R.drawable.neo_health_one_thumb;
                    break;
                case NEO_HEALTH_GO:
                    externalOriginIcon = R.drawable.neo_health_go_thumb;
                    break;
                case NEO_HEALTH_PULSE:
                    externalOriginIcon = R.drawable.neo_health_pulse_thumb;
                    break;
                default:
                    break;
            }
        }
        // The instance timestamp with its time of day zeroed is compared to now, so the flag is
        // true for past days and, except at the very start of the day, for today; it is false for
        // future days.
        boolean isBefore = DateTime.ofMillis(CursorHelper.getLong(cursor, ActivityInstanceTable.getTimestampColumn())).withTime(0, 0, 0).isBefore(DateTime.now());
        boolean isDone = isDone(cursor);
        boolean isLocked = isLocked(cursor);
        boolean z = !TextUtils.isEmpty(CursorHelper.getString(cursor, ActivityInstanceTable.getCoachNoteColumn()));
        boolean isCompleted = isCompleted(cursor);
        // These plan columns are read by literal name, so the query feeding this cursor has to
        // expose columns with exactly these names.
        long j = CursorHelper.getLong(cursor, "plan_instance_local_id");
        long j2 = CursorHelper.getLong(cursor, "plan_instance_remote_id");
        String string = CursorHelper.getString(cursor, "plan_name");
        return new SelectableActivityListItem(id, timestamp, thumbUrl, defaultThumbResource, name, details, hasExternalOrigin, externalOriginIcon, isBefore, isDone, isLocked, z, isCompleted, j, j2, string);
    }

    @Override
    public final String getDetails(Cursor cursor) {
        StringBuilder stringBuilder = new StringBuilder();
        int activityType = getActivityType(cursor);
        long j = CursorHelper.getLong(cursor, ActivityInstanceTable.getStepsColumn());
        // Steps replace the inherited details only for activity type 0 with a positive step count;
        // any other type, or zero steps, falls back to super.getDetails.
        if (activityType == 0 && j > 0L) {
            stringBuilder.append(this.resourceProvider.getFormattedLong(R.string.steps, j));
            stringBuilder.append(' ');
        } else {
            stringBuilder.append(super.getDetails(cursor));
            stringBuilder.append(' ');
        }
        // Kcal is appended only for done instances with a positive value, so otherwise the result
        // ends with the trailing space added above; e.g. type 0, 4200 steps, done, 150 kcal gives
        // the formatted steps text, a space, then the formatted kcal text.
        long j2 = CursorHelper.getLong(cursor, ActivityInstanceTable.getKcalColumn());
        if (isDone(cursor) && j2 > 0L) {
            stringBuilder.append(this.resourceProvider.getFormattedLong(R.string.activity_kcals, j2));
        }
        return stringBuilder.toString();
    }

    private static boolean isDone(Cursor cursor) {
        return CursorHelper.getBoolean(cursor, ActivityInstanceTable.getDoneColumn());
    }
}
