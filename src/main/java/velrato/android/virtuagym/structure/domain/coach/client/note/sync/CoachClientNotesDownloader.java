/*
 * Downloads the notes of the coach client currently selected in local storage and replaces that
 * client's stored notes with them. The chain reads the selected client and records it in the
 * coachClient field. It then fetches that client's notes from the API, deletes the local notes for
 * the client's parentId, and saves the downloaded list. The coachClient field is the only state
 * passed between the two mappers, so they must run in this order within one subscription.
 */
package velrato.android.virtuagym.structure.domain.coach.client.note.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.api.coach.note.api.MemberNoteApi;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage;
import velrato.android.virtuagym.structure.domain.membernote.db.DeleteMemberNotesByMember;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.note.MemberNote;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Func1;

public final class CoachClientNotesDownloader implements Single.OnSubscribe {
    /**
     * Written by ClientLookupMapper and read by NoteListMapper. It is null when no client is
     * selected, which makes the chain emit 0 without touching storage.
     */
    UserProfile coachClient;
    public CoachClientDbQuery noteStore;
    public MemberNoteApi noteApi;
    public MemberNoteStorage noteSyncer;

    @Override
    public final void call(Object subscriberObject) {
        //noinspection unchecked
        final SingleSubscriber<Long> subscriber = (SingleSubscriber<Long>) subscriberObject;

        TimedAction timedAction = new TimedAction<>(subscriber,
                "coach client notes downloaded");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

        // Whatever the last step emits goes to TimedAction. Any error from the client query, the
        // API call or storage goes to SyncErrorHandler.
        noteStore.getSelectedCoachClient()
                .flatMap(new ClientLookupMapper())
                .flatMap(new NoteListMapper())
                .subscribe(timedAction, errorHandler);
    }

    private final class ClientLookupMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            UserProfile coachClient = (UserProfile) o;

            if (coachClient != null) {
                CoachClientNotesDownloader.this.coachClient = coachClient;

                return noteApi.execute(coachClient);
            }

            CoachClientNotesDownloader.this.coachClient = null;
            // With no client selected, an empty list flows on instead of an API call.
            // NoteListMapper then sees the null field and skips both deleting and saving.
            return ScalarSynchronousSingle.create(new ArrayList());
        }
    }

    /**
     * Removes the stored notes of the selected client, then saves the downloaded ones.
     */
    private final class NoteListMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            List<MemberNote> notes = (List<MemberNote>) o;

            if (coachClient != null) {
                Long id = coachClient.parentId;
                Single<Integer> deleted;

                // Deletion runs only for a positive parentId. A null, zero or negative id skips it
                // with a ready value of 0, but the downloaded notes are still saved.
                if (id != null && id > 0) {
                    deleted = new DeleteMemberNotesByMember(id).query();
                } else {
                    deleted = ScalarSynchronousSingle.create(0);
                }

                return deleted.flatMap(new NoteListCollector(notes));
            }

            return ScalarSynchronousSingle.create(0);
        }

        /**
         * Ignores the delete result and saves the list captured at construction, so saving waits
         * until deletion has finished.
         */
        private final class NoteListCollector implements Func1 {
            private List<MemberNote> notes;

            public NoteListCollector(List<MemberNote> notes) {
                this.notes = notes;
            }

            @Override
            public final Object call(Object o) {
                return MemberNoteStorage.saveMemberNotes(notes);
            }
        }
    }
}
