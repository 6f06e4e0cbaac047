package velrato.android.ui.activity.presentation.screen.activity.browser.query;

import android.database.Cursor;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityColumns;
import velrato.android.library.ui.activity.R;

/**
 * Reads one row of the browser query, which selects exactly the six columns used here.
 */
public final class ActivityCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) {
        long activityId = CursorHelper.getLong(cursor, ActivityColumns.getIdColumn());
        String thumbUrl = CursorHelper.getString(cursor, ActivityColumns.getThumbColumn());
        // The stored thumb value is only a file part; it is prefixed with the static host and
        // thumb path.
        thumbUrl = BaseApplication.instance.getStaticHostname() + "/thumb//activity/thumb/hd/" + thumbUrl;
        // Type 0 gets the cardio placeholder; every other type falls back to the strength one.
        int defaultThumbRes = CursorHelper.getInt(cursor, ActivityColumns.getTypeColumn()) == 0 ? R.drawable.img_activity_default_thumb_cardio : R.drawable.img_activity_default_thumb_strength;
        String name = CursorHelper.getString(cursor, ActivityColumns.getNameColumn());
        return new ActivityBrowserItem(activityId, thumbUrl, defaultThumbRes, name, CursorHelper.getString(cursor, ActivityColumns.getSubtitleColumn()), CursorHelper.getBoolean(cursor, ActivityColumns.getLockedColumn()));
    }
}
