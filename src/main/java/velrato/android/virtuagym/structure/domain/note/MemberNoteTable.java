/*
 * Builds MemberNote objects from two sources: server JSON models through fromJsonModels and local
 * SQLite rows through fromCursor. Neither method writes notes back. The sources store time in
 * different units, seconds from the server and milliseconds in the database, and each method
 * converts its own unit when creating the DateTime.
 */
package velrato.android.virtuagym.structure.domain.note;

import android.database.Cursor;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.MemberNoteJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * CursorMapper mapping from SqlLite and from json models to a {@link MemberNote}.
 */
public final class MemberNoteTable extends CursorMapper implements
        CursorMapper.CursorConverter,
        CursorMapper.Converter<MemberNoteJsonModel, MemberNote> {

    /**
     * Maps models in list order. The local id is null because a downloaded note has no row yet,
     * and dirty is false. A noteId or memberId that is null or not positive becomes null in the
     * MemberNote constructor.
     */
    @Override
    public final List<MemberNote> fromJsonModels(List<MemberNoteJsonModel> sourceObjects) {
        List<MemberNote> entities = new ArrayList<>();
        for (int i = 0; i < sourceObjects.size(); i++) {
            MemberNoteJsonModel sourceObject = sourceObjects.get(i);

            // Server timestamps are seconds, e.g. 90 becomes a DateTime at 90000 ms.
            DateTime timestamp = DateTime.ofSeconds(sourceObject.timestamp);
            // The club ID comes from the stored primary club preference, not from the model, so
            // every note in the batch gets the same club.
            long hostname = BaseApplication.prefs.getPrimaryClubId();

            //noinspection UnnecessaryLocalVariable
            MemberNote entity = new MemberNote(
                    null,
                    sourceObject.noteId,
                    sourceObject.memberId,
                    hostname,
                    timestamp,
                    sourceObject.noteText,
                    sourceObject.noteType,
                    sourceObject.fromUserAvatar,
                    sourceObject.fromUserName,
                    false
            );

            entities.add(entity);
        }
        return entities;
    }

    /**
     * Reads the row at the cursor's current position; an _id, note_id or member_id of 0 or less
     * becomes null through the constructor.
     */
    @Override
    public Object fromCursor(Cursor cursor) {
        DateTime timestamp = DateTime.ofMillis(CursorHelper.getLong(cursor, "timestamp"));
        return new MemberNote(
                CursorHelper.getLong(cursor, "_id"),
                CursorHelper.getLong(cursor, "note_id"),
                CursorHelper.getLong(cursor, "member_id"),
                CursorHelper.getLong(cursor, "club_id"),
                timestamp,
                CursorHelper.getString(cursor, "note_text"),
                CursorHelper.getString(cursor, "note_type"),
                CursorHelper.getString(cursor, "from_user_avatar"),
                CursorHelper.getString(cursor, "from_user_name"),
                CursorHelper.getBoolean(cursor, "dirty")
        );
    }
}
