/*
 * Deletes all member notes and passes success to a plain TimedAction, so no sync timestamp is
 * reset here. A failed delete is logged and then forwarded to the subscriber through onError. The
 * memberNoteRepository field is not read by call.
 */
package velrato.android.virtuagym.structure.domain.data.clean.coach.membernote;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage;
import velrato.android.virtuagym.structure.domain.membernote.db.DeleteAllMemberNotes;

import rx.SingleSubscriber;
import rx.functions.Action1;

public final class ClearMemberNotesSync extends CleanTask {

    public MemberNoteStorage memberNoteRepository;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        TimedAction timedAction = new TimedAction(subscriber, "clean all member notes");
        // Logging happens before onError, so the failure is logged whatever the subscriber does
        // with it.
        new DeleteAllMemberNotes().query().subscribe(timedAction, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                subscriber.onError(throwable);
            }
        });
    }
}
