/*
 * Turns group data into Group objects from two sources: a database cursor row, read column by
 * column through CursorHelper, and a list of API JSON models. The JSON path runs each model
 * through toGroup, which converts HTML markup in the name and description to plain text and parses
 * the club id. The two paths therefore differ in how they treat text and the club id.
 */
package velrato.android.common.structure.domain.model.group;

import android.database.Cursor;
import android.text.Html;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts from Cursor to Group object.
 */
public final class GroupMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.Converter<GroupJsonModel, Group> {

    /**
     * Reads the row at the cursor's current position. The club id is taken as a plain int, and the
     * name and description are taken as stored, with no HTML conversion.
     */
    @Override
    public Object fromCursor(Cursor cursor) {
        return new Group(CursorHelper.getInt(cursor, "group_id"),
                CursorHelper.getString(cursor, "name"),
                CursorHelper.getString(cursor, "descr"),
                CursorHelper.getString(cursor, "language"),
                CursorHelper.getBoolean(cursor, "joinable"),
                CursorHelper.getBoolean(cursor, "allowed_to_comment"),
                CursorHelper.getBoolean(cursor, "allowed_to_post"),
                CursorHelper.getInt(cursor, "nr_members"),
                CursorHelper.getBoolean(cursor, "joined"),
                CursorHelper.getBoolean(cursor, "pending_invitation"),
                CursorHelper.getInt(cursor, "club_id"),
                CursorHelper.getString(cursor, "avatar"),
                CursorHelper.getString(cursor, "header_image"));
    }

    /**
     * Builds a Group from the API model. HTML in name and description is turned into plain text,
     * e.g. "Run &amp; Walk" becomes "Run & Walk".
     */
    private static Group toGroup(GroupJsonModel model) {
        // The club id stays null when it is not a valid integer.
        Integer clubId = null;
        try {
            clubId = Integer.valueOf(model.clubId);
        } catch (NumberFormatException e) {
            // Ignored.
        }

        // allowedToComment is an int flag: only 1 maps to true, and any other value, such as 0 or
        // 2, gives false. The other flags are passed through as they are.
        return new Group(
                model.groupId,
                Html.fromHtml(model.name).toString(),
                model.description != null ? Html.fromHtml(model.description).toString() : null,
                model.language,
                model.joinable,
                model.allowedToComment == 1,
                model.allowedToPost,
                model.nrMembers,
                model.joined,
                model.pendingInvitation,
                clubId,
                model.avatar,
                model.headerImage);
    }

    @Override
    public List<Group> fromJsonModels(List<GroupJsonModel> data) {
        List<Group> groups = new ArrayList<>();
        // Produces one Group per model, in input order; an empty list gives an empty list.
        for (GroupJsonModel model : data) {
            groups.add(toGroup(model));
        }
        return groups;
    }
}
