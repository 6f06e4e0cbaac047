/*
 * Deletes member notes one at a time by their local row id, and each item counts the rows it
 * removed.
 */
package velrato.android.virtuagym.structure.domain.membernote.db;

import android.provider.BaseColumns;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteTableCreator;
import velrato.android.virtuagym.structure.domain.note.MemberNote;

import java.util.List;

public final class DeleteMemberNote extends ListCountTransaction {

    public DeleteMemberNote(List memberNotes) {
        super(memberNotes);
    }

    @Override
    public int countItem(Object item) {
        MemberNote memberNote = (MemberNote) item;

        // id is a boxed Long; String.valueOf turns null into the text "null", which matches no
        // row.
        Long id = memberNote.id;

        // Returns the number of rows whose local id equals this note's id.
        return database.delete(MemberNoteTableCreator.TABLE_NAME,
                BaseColumns._ID
                        + " = ?", new String[]{String.valueOf(id)});
    }
}
