package velrato.android.virtuagym.structure.domain.membernote;

import velrato.android.common.structure.data.db.CursorMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.virtuagym.structure.domain.note.MemberNote;
import velrato.android.virtuagym.structure.domain.note.MemberNoteTable;

import java.util.List;

import javax.inject.Inject;

import rx.i;

public final class MemberNoteQuery {

    @Inject
    public MemberNoteTable notes;

    /**
     * Runs the prebuilt query and maps each cursor row to a MemberNote through notes. notes must
     * be injected before this is called.
     */
    public final i<List<MemberNote>> queryMemberNotes(QueryBuilder.BuiltQuery query) {
        return new CursorQueryTask(query).query()
                .b(new CursorMapper(notes));
    }
}
