/*
 * Converts the current row of the browser query into an ActivityBrowserItem, reading columns by
 * name, so the query must select the id, thumb, type, name, subtitle and locked columns.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.query;

import android.database.Cursor;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.library.ui.activity.R;

public final class ActivityCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) {
        long activityId = CursorHelper.getLong(cursor, ActivityDefinitionTable.getActivityDefinitionIdColumn());
        String thumbUrl = CursorHelper.getString(cursor, ActivityDefinitionTable.getThumbColumn());
        // The stored thumb is a relative name; for "abc.jpg" the result is the static host
        // followed by "/thumb//activity/thumb/hd/abc.jpg".
        thumbUrl = BaseApplication.instance.getStaticHostname() + "/thumb//activity/thumb/hd/" + thumbUrl;
        // Type 0 gets the cardio fallback image and any other type gets the strength one, matching
        // the cardio filter that selects type 0.
        int defaultThumbRes = CursorHelper.getInt(cursor, ActivityDefinitionTable.getTypeColumn()) == 0 ? R.drawable.img_activity_default_thumb_cardio : R.drawable.img_activity_default_thumb_strength;
        String name = CursorHelper.getString(cursor, ActivityDefinitionTable.getNameColumn());
        return new ActivityBrowserItem(activityId, thumbUrl, defaultThumbRes, name, CursorHelper.getString(cursor, ActivityDefinitionTable.getSubtitleColumn()), CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getLockedColumn()));
    }
}
