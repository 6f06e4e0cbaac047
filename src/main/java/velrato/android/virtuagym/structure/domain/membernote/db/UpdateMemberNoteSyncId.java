package velrato.android.virtuagym.structure.domain.membernote.db;

import android.content.ContentValues;
import android.provider.BaseColumns;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteTableCreator;
import velrato.android.virtuagym.structure.domain.note.MemberNote;

/**
 * Stores the note id of a member note and marks the note as no longer dirty.
 */
public final class UpdateMemberNoteSyncId extends CountTransaction {

    private final long mNoteId;
    private final MemberNote mNote;

    /**
     * noteId is the value to store. note only supplies the local _id of the row to change.
     */
    public UpdateMemberNoteSyncId(MemberNote note, long noteId) {
        mNote = note;
        mNoteId = noteId;
    }

    @Override
    public int count() {
        if (mNoteId <= 0) {
            // Nothing to update without a valid note id
            return 0;
        }

        ContentValues values = new ContentValues();
        values.put(MemberNoteTableCreator.COLUMN_NAME_NOTE_ID, mNoteId);
        values.put(MemberNoteTableCreator.COLUMN_NAME_DIRTY, 0);

        // The row is located by its local _id, because note_id is the value being set.
        long modelId = mNote.id;
        String whereClause = buildWhereClause(BaseColumns._ID, modelId);
        String[] whereArgs = buildArgs(modelId);

        // Returns 1 when the local row exists and 0 when no row has that _id.
        return database.update(MemberNoteTableCreator.TABLE_NAME, values, whereClause, whereArgs);
    }
}
