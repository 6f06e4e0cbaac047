/*
 * Fills the client list view: loadClients first refreshes the title from the client count, then
 * fetches page 1 for the model's current query and either shows the clients or one of two
 * empty-state messages. Every subscription goes into the shared CompositeSubscription, which the
 * fragment clears on pause so pending loads stop reaching the view. The view field must be set
 * before either method runs, because both callbacks call it without a null check.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.presenter;

import android.text.TextUtils;

import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.model.ClientListModel;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientsView;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the coach client list. Loads the clients and the title into the view.
 */
@SuppressWarnings("CanBeFinal")
public final class CoachClientListPresenter {

    @Inject public ClientListModel model;
    @Inject public SyncEvents syncBus;
    @Inject public Navigator navigator;
    @Inject public ResourceProvider resourceRetriever;
    @Inject public DialogFactory viewHelper;
    @Inject public MemberPermissionsRepository memberPermissionsRepository;

    public CoachClientsView view;
    /**
     * Shared with the fragment, which adds its own sync and load-more subscriptions here and
     * clears them all in onPause; clear() leaves the composite usable for the next resume.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public final void loadClients() {
        // Called first so the count in the title is refreshed on every reload, including after a
        // sync or a new search.
        updateTitle();

        subscriptions.add(
                RxExtensionsKt.subscribeWithFunction(
                        RxExtensionsKt.ioToMain(model.getItems(1)),
                        (List<UserProfile> clients) -> {
                            if (!clients.isEmpty()) {
                                view.hideNoContent();
                                view.showList();
                                view.showClients(clients);
                            } else {
                                // TextUtils.isEmpty treats null as empty, so before any search the
                                // empty state offers to add a client rather than reporting no
                                // matches.
                                if (!TextUtils.isEmpty(model.searchQuery)) {
                                    view.showNoContent(resourceRetriever.getString(R.string.no_content_coach_clients), R.drawable.no_items_found);
                                } else {
                                    view.showNoContent(resourceRetriever.getString(R.string.coach_no_clients_add_button), R.drawable.ic_person_add_grey_128);
                                }

                                view.hideList();
                            }

                            return Unit.INSTANCE;
                        }
                )
        );
    }

    public final void updateTitle() {
        subscriptions.add(
                RxExtensionsKt.subscribeWithAction(
                        RxExtensionsKt.ioToMain(model.repository.countCoachClients()),
                        count -> {
                            String title = resourceRetriever.getString(R.string.clients);
                            // With 12 clients the title is the clients string followed by " (12)";
                            // with 0 the count is left off.
                            if (count > 0) {
                                title += " (" + count + ")";
                            }
                            view.showTitle(title);
                        }
                )
        );
    }
}
