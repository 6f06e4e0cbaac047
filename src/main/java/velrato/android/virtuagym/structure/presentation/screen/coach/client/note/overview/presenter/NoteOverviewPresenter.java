package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.presenter;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.virtuagym.structure.domain.note.NoteType;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncSubscriber;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteItem;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteOverviewModel;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class NoteOverviewPresenter {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public NoteOverviewView view;

    public NoteOverviewModel model;
    public UserProfile userDetails;
    public SyncEvents syncBus;
    public Navigator navigator;
    public SyncStarter syncCommander;

    public NoteType categoryFilter;

    /** The sync listeners of the last load; replaced on each load, so they never pile up. */
    private Subscription syncFinished;
    private Subscription allClientsSynced;
    private Subscription apiError;

    /**
     * Loads notes for the current categoryFilter and updates the view. Each delivered result also
     * registers the sync listeners, so a finished client sync stops the refresh indicator and
     * reloads. (Each load added three more listeners, so every sync doubled the reloads: the last
     * load's listeners are now replaced.)
     */
    public final void load() {
        subscriptions.add(model.loadNotes(categoryFilter)
                .subscribe(new Action1<List<NoteItem>>() {
                    @Override
                    public void call(List<NoteItem> items) {
                        // Empty result: the count label shows 0, the no-content view appears and
                        // the list is hidden.
                        if (items.isEmpty()) {
                            view.showNoteCount(0);
                            view.showEmptyState();
                            view.hideList();
                        } else {
                            // showNoteCount sets the count label, showList makes the list visible
                            // and hideEmptyState hides the no-content view.
                            view.showNoteCount(items.size());
                            view.showList();
                            view.setNotes(items);
                            view.hideEmptyState();
                        }
                        listenForSyncs();
                    }
                }, new ErrorLoggingAction()));
    }

    private void listenForSyncs() {
        if (syncFinished != null) {
            subscriptions.remove(syncFinished);
            subscriptions.remove(allClientsSynced);
            subscriptions.remove(apiError);
        }
        syncFinished = SyncEvents.subscribeSyncFinished(new CoachClientSyncSubscriber() {
            @Override
            public void onSyncFinished() {
                view.stopRefreshing();
                load();
            }
        });
        // A finished sync of all coach clients and an API error both only stop the refresh
        // indicator, without reloading.
        allClientsSynced = SyncEvents.subscribeAllCoachClients(new Action1<Void>() {
            @Override
            public void call(Void __) {
                view.stopRefreshing();
            }
        });
        apiError = SyncEvents.subscribeApiError(new Action1<ApiException>() {
            @Override
            public void call(ApiException __) {
                view.stopRefreshing();
            }
        });
        subscriptions.add(syncFinished);
        subscriptions.add(allClientsSynced);
        subscriptions.add(apiError);
    }
}
