/*
 * Success handler for a note save: ignores the emitted value, finishes the activity behind the
 * presenter's navigator, then starts a sync of the selected coach client.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.presenter;

import velrato.android.common.structure.domain.sync.SyncService;

import rx.functions.Action1;

public final class FinishAndSyncAction implements Action1<Object> {

    final ComposeNotePresenter presenter;

    public FinishAndSyncAction(ComposeNotePresenter composeNotePresenter) {
        this.presenter = composeNotePresenter;
    }

    @Override
    public final void call(Object o) {
        presenter.host.activity.finish();
        presenter.syncManager.startSync(SyncService.SyncType.SELECTED_COACH_CLIENT_SYNC);
    }
}
