/*
 * Removes every member_note row, dirty or not, and yields the number of rows deleted; unlike
 * DeleteMemberNotesByMember, it applies no filter.
 */
package velrato.android.virtuagym.structure.domain.membernote.db;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteTableCreator;

public final class DeleteAllMemberNotes extends CountTransaction {

    @Override
    public int count() {
        return database.delete(MemberNoteTableCreator.TABLE_NAME, null, null);
    }
}
