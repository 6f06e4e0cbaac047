/*
 * Shared state for the compose-note screen, filled by injection and the activity: the activity
 * sets view, the send action adds to subscriptions, FinishAndSyncAction uses host and syncManager,
 * and onDestroy unsubscribes everything.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.presenter;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.model.ComposeNoteModel;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.view.ComposeNoteView;

import rx.subscriptions.CompositeSubscription;

public final class ComposeNotePresenter {

    public SyncStarter syncManager;
    public Navigator host;
    public ComposeNoteModel noteModel;
    public ComposeNoteView view;
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public UserProfile userSession;
}
