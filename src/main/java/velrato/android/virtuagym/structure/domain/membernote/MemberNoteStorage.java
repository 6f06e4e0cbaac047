/*
 * Static entry points that build a member note insert or delete transaction and return the Single
 * from its query(), which counts the rows affected.
 */
package velrato.android.virtuagym.structure.domain.membernote;

import velrato.android.common.structure.data.db.WhereClauseBuilder;
import velrato.android.virtuagym.structure.domain.membernote.db.DeleteMemberNote;
import velrato.android.virtuagym.structure.domain.membernote.db.InsertMemberNotes;
import velrato.android.virtuagym.structure.domain.note.MemberNote;

import java.util.Arrays;
import java.util.List;

import rx.Single;

/**
 * Readability wrapper for all functions that alter member notes in the database
 */
public final class MemberNoteStorage extends WhereClauseBuilder {

    /**
     * Each note is written with replace, so a row that clashes on a unique column is replaced.
     */
    public static Single<Integer> saveMemberNotes(List<MemberNote> memberNotes) {
        return new InsertMemberNotes(memberNotes).query();
    }

    /**
     * Wraps the single note in a one-element list; the row is matched by the note's local id, not
     * by its note_id.
     */
    public static Single<Integer> deleteMemberNote(MemberNote memberNote) {
        return new DeleteMemberNote(Arrays.asList(memberNote)).query();
    }
}
