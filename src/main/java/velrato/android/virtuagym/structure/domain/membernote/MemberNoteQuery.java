/*
 * Runs a prebuilt query and turns the resulting cursor into MemberNote objects, using the injected
 * MemberNoteTable as the row mapper. notes must be injected before queryMemberNotes is called,
 * because the mapper is built from it.
 */
package velrato.android.virtuagym.structure.domain.membernote;

import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.virtuagym.structure.domain.note.MemberNote;
import velrato.android.virtuagym.structure.domain.note.MemberNoteTable;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public final class MemberNoteQuery {

    @Inject
    public MemberNoteTable notes;

    /**
     * The CursorListMapper is created on each call and captures the value notes holds at that
     * moment.
     */
    public final Single<List<MemberNote>> queryMemberNotes(QueryBuilder.BuiltQuery query) {
        return new CursorQueryTask(query).query()
                .map(new CursorListMapper(notes));
    }
}
