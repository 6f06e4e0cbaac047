package velrato.android.virtuagym.structure.presentation.widget.card.group.item;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;

/**
 * Maps one row to a GroupItem. The column names must match the select in GroupListQuery.
 */
public final class GroupCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object map(Cursor cursor) {
        int groupId = CursorHelper.getInt(cursor, "group_id");
        String name = CursorHelper.getString(cursor, "name");
        String avatar = CursorHelper.getString(cursor, "avatar");

        return new GroupItem(groupId, name, avatar);
    }
}
