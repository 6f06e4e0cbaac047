package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.presenter;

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

    /**
     * Loads notes for the current categoryFilter and updates the view. Each delivered result also
     * registers sync listeners, so a finished client sync stops the refresh indicator and reloads.
     */
    public final void load() {
        subscriptions.a(model.loadNotes(categoryFilter)
                .a(new Action1<List<NoteItem>>() {
                    @Override
                    public void call(List<NoteItem> items) {
                        // Empty result: the count label shows 0, the no-content view appears and
                        // the list is hidden.
                        if (items.isEmpty()) {
                            view.removeNote(0);
                            view.showEmptyState();
                            view.hideLoading();
                        } else {
                            // removeNote sets the count label, showLoading makes the list visible
                            // and hideProgress hides the no-content view.
                            view.removeNote(items.size());
                            view.showLoading();
                            view.setNotes(items);
                            view.hideProgress();
                        }

                        subscriptions.a(SyncEvents.subscribeSyncFinished(new CoachClientSyncSubscriber() {
                            @Override
                            public void onSyncFinished() {
                                view.showContent();
                                load();
                            }
                        }));
                        // A finished sync of all coach clients and an API error both only stop the
                        // refresh indicator, without reloading.
                        subscriptions.a(SyncEvents.subscribeAllCoachClients(new Action1<Object>() {
                            @Override
                            public void call(Object __) {
                                view.showContent();
                            }
                        }));
                        subscriptions.a(SyncEvents.publishApiError(new Action1<Object>() {
                            @Override
                            public void call(Object __) {
                                view.showContent();
                            }
                        }));
                    }
                }, new ErrorLoggingAction()));
    }


}
