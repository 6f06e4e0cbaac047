/*
 * Uploads every locally stored member note whose note_id is still null. The notes are loaded by a
 * database query and each one is sent to the API. The remote id in the response is then written
 * back to that note. The per-note calls are merged into one result that feeds the timed completion
 * action. A response without a readable id, or a not-found API error, makes the note be saved
 * locally as it is instead.
 */
package velrato.android.virtuagym.structure.domain.coach.client.note.sync;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.api.coach.note.api.MemberNoteApi;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage;
import velrato.android.virtuagym.structure.domain.membernote.db.UpdateMemberNoteSyncId;
import velrato.android.virtuagym.structure.domain.note.MemberNote;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Func1;

public final class UnsyncedMemberNoteSync implements Single.OnSubscribe {

	private final class NoteSyncedMapper implements Func1 {
		private MemberNote note;

		public NoteSyncedMapper(MemberNote note) {
			this.note = note;
		}

		@Override
		public final Object call(Object o) {
			// Treats the error as an ApiException. A not-found error re-saves the note, and any
			// other ApiException is turned into a result of 0, so one failed note does not fail
			// the merged sync.
			ApiException apiException = (ApiException) o;

			if (apiException.isNotFound()) {
				return MemberNoteStorage.saveMemberNotes(java.util.Collections.singletonList(note));
			}

			return ScalarSynchronousSingle.create(0);
		}
	}

	private final class NoteIdParser implements Func1 {
		private MemberNote note;

		public NoteIdParser(MemberNote note) {
			this.note = note;
		}

		@Override
		public final Object call(Object o) {
			TimestampedResponse response = (TimestampedResponse) o;
			Long noteId = parseNoteId(response);

			// A null id means the body could not be parsed, so the note is saved as it was rather
			// than updated with a remote id.
			if (noteId == null) {
				return MemberNoteStorage.saveMemberNotes(java.util.Collections.singletonList(note));
			} else {
				return new UpdateMemberNoteSyncId(note, noteId).query();
			}
		}

        /*
         Reads the remote note id from the response body.
         */
		private Long parseNoteId(TimestampedResponse response) {
			try {
                CrashReporter.logSanitized(response.apiVersion);
                CrashReporter.logSanitized(response.body);

				JSONObject obj = new JSONObject(response.body);

                // Expects a body shaped like {"result":{"note_id":42}}. A missing key or a
                // non-numeric value throws JSONException, which is logged, and the method returns
                // null.
                return obj.getJSONObject("result").getLong("note_id");
			} catch (JSONException e) {
				CrashReporter.logException(e);
			}

			return null;
		}
	}

	private final class UnsyncedNotesSubscriber implements Func1 {
		@Override
		public final Object call(Object o) {

			List<MemberNote> notes = (List<MemberNote>) o;
			// One Single per note. An empty note list gives an empty list here, and the outcome is
			// then whatever MemberNoteApi.merge returns for it.
			List<Single> calls = new ArrayList<>();

			for (int i = 0; i < notes.size(); i++) {
				final MemberNote note = notes.get(i);

				Single call = noteApi.execute(note)
						.flatMap(new NoteIdParser(note)) // Store the remote note id
						.onErrorResumeNext(new NoteSyncedMapper(note)); // Save locally on a not-found error

				calls.add(call);
			}

			return MemberNoteApi.merge((List) calls);
		}
	}

	public MemberNoteQuery noteSyncTask;
    public MemberNoteApi noteApi;
    public MemberNoteStorage noteMapper;

	@Override
	public final void call(Object subscriberObject) {
        //noinspection unchecked
        final SingleSubscriber<Long> subscriber = (SingleSubscriber<Long>) subscriberObject;

        TimedAction timedAction = new TimedAction<>(subscriber,
                "unsynced member notes synced");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

		// Selects rows of member_note whose note_id IS NULL, meaning notes that have never
		// received a remote id.
		noteSyncTask.queryMemberNotes(new QueryBuilder().select()
				.clause("FROM", new String[]{"member_note"})
				.clause("WHERE", "note_id").isNull()
				.build())
				.flatMap(new UnsyncedNotesSubscriber())
				.subscribe(timedAction, errorHandler);
	}
}
