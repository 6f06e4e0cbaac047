package velrato.android.virtuagym.structure.domain.coach.client.note.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Sync task that uploads locally created member notes and downloads the selected client's notes,
 * reporting both to one subscriber.
 */
public final class CoachClientMemberNoteSync extends BaseSyncTask {

    public final class NoteSyncSubscriber implements Single.OnSubscribe {
        NoteSyncSubscriber() {
        }

        @Override
        public final void call(Object subscriberObject) {
            @SuppressWarnings("unchecked") SingleSubscriber<? super Long> subscriber = (SingleSubscriber<? super Long>) subscriberObject;

            // The unsynced-note upload is passed first and the download second, with io
            // schedulers; errors go to SyncErrorHandler and completion to the timed action.
            Single.concat(Single.create(memberNoteSync), Single.create(coachClientNotes))
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(Actions.empty(), new SyncErrorHandler(subscriber), new TimedAction<>(subscriber, "coach client member note sync task finished"));
        }
    }

    public CoachClientNotesDownloader coachClientNotes;
    public UnsyncedMemberNoteSync memberNoteSync;
}
