/*
 * Deletes one member's notes and yields the number of rows removed.
 */
package velrato.android.virtuagym.structure.domain.membernote.db;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteTableCreator;

/**
 * Removes the non-dirty notes of one specific member from the database
 */
public final class DeleteMemberNotesByMember extends CountTransaction {

    /**
     * The member id is captured when the object is built and is used as the only bound argument of
     * the delete.
     */
    private long mMemberId;

    public DeleteMemberNotesByMember(long memberId) {
        mMemberId = memberId;
    }

    @Override
    public int count() {
        // Only rows with dirty = 0 are removed: for member 7 with two clean notes and one dirty
        // note, the result is 2 and the dirty note stays.
        return database.delete(MemberNoteTableCreator.TABLE_NAME, MemberNoteTableCreator.COLUMN_NAME_MEMBER_ID
                + " = ? AND " + MemberNoteTableCreator.COLUMN_NAME_DIRTY + " = 0", new String[]{String.valueOf(mMemberId)});
    }
}
