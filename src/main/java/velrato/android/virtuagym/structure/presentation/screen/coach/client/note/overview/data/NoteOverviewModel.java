/*
 * Loads the selected client's notes for the overview. loadNotes builds a member_note query from
 * the stored member id and an optional category, runs it through the repository and maps the rows
 * to NoteItems. The query runs on a new thread and the list arrives on the main thread, so
 * subscribers may touch views directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.domain.note.MemberNote;
import velrato.android.virtuagym.structure.domain.note.NoteType;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Queries the database for the selected client's notes.
 */
public final class NoteOverviewModel {
    public MemberNoteQuery repository;
    public NoteMapper mapper;

    public final Single<List<NoteItem>> loadNotes(NoteType categoryFilter) {
        // The member id comes from preferences, with 0 passed as the default.
        int memberId = BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", 0);

        QueryBuilder builder = new QueryBuilder()
                .select()
                .clause("FROM", "member_note")
                .clause("WHERE", "member_id").equalTo(memberId);

        // A null filter keeps every category; otherwise rows must match the type's technical
        // value.
        if (categoryFilter != null) {
            builder.clause("AND", "note_type").equalTo(categoryFilter.getTechnicalValue());
        }

        // Newest first, so index 0 of the result is the latest note.
        builder.orderBy("timestamp DESC");

        return repository
                .queryMemberNotes(builder.build())
                .map(new Func1<List<MemberNote>, List<NoteItem>>() {
                    @Override
                    public List<NoteItem> call(List<MemberNote> notes) {
                        return NoteMapper.map(notes);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
