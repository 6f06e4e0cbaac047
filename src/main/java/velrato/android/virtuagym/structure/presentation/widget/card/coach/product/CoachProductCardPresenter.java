package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository;
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCredit;
import velrato.android.common.structure.domain.model.member.MemberAction;
import velrato.android.virtuagym.structure.domain.client.coach.model.CoachClient;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.functions.Action1;
import rx.i;
import rx.subscriptions.CompositeSubscription;

/**
 * Drives the coach product card. It picks the selected client and, when that client has a parent,
 * loads and sorts the parent's club member credits.
 */
public final class CoachProductCardPresenter {

    public ClubMemberCreditRepository apiRequester;
    public UserProfile userDetails;
    public MemberPermissionsRepository memberPermissionsRepository;

    public CoachClientDbQuery coachClientRepository;
    CoachClient client;
    List<ClubMemberCredit> clients;
    View view;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Does nothing until a view is attached. Edit controls follow the EDIT_MEMBER permission each
     * time this runs.
     */
    public final void loadSelectedClient() {
        if (view != null) {
            if (MemberPermissionsRepository.hasPermission(MemberAction.EDIT_MEMBER)) {
                view.showEditControls();
            } else {
                view.hideEditControls();
            }
            i<CoachClient> observable = coachClientRepository.findSelected();
            Intrinsics.checkExpressionValueIsNotNull((Object) observable, "coachClientRepository.findSelected()");
            subscriptions.a(RxExtensionsKt.subscribeWithAction(RxExtensionsKt.ioToMain(observable), new SelectedClientHandler(this)));
        }
    }

    public interface View {
        void showClient(ClubMemberCredit client);

        void showClients(List<ClubMemberCredit> clients);

        void showClientsLoading();

        void showLoadError();

        void showNoClients();

        void hideEditControls();

        void showEditControls();

        void showEndDate(DateTime endDate);

        void showNoClientSelected();

        void showNoContent();

        void showMemberId(long memberId);

        void showStartDate(DateTime startDate);
    }

    /**
     * Handles the selected client. A null client leaves the view unchanged and does not load any
     * credits.
     */
    static final class SelectedClientHandler extends Lambda implements Function1 {
        final CoachProductCardPresenter presenter;

        @Override
        public final Object invoke(Object o) {
            CoachClient client = (CoachClient) o;
            if (client != null) {
                presenter.client = client;
                // Active clients show their last login, or the no-client state if there is none.
                // Inactive clients show their creation date only if it is in the past. Otherwise
                // they show no content, which includes a missing date.
                if (client.isActive) {
                    if (client.lastLogin != null) {
                        View view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        DateTime lastLogin = client.lastLogin;
                        if (lastLogin == null) {
                            Intrinsics.throwNpe();
                        }
                        view.showStartDate(lastLogin);
                    } else {
                        View view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        view.showNoClientSelected();
                    }
                } else {
                    DateTime created = client.created;
                    if (created != null ? created.isInPast() : false) {
                        View view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        DateTime createdDate = client.created;
                        if (createdDate == null) {
                            Intrinsics.throwNpe();
                        }
                        view.showEndDate(createdDate);
                    } else {
                        View view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        view.showNoContent();
                    }
                }
                if (presenter.client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("client");
                }
                // Credits are loaded only for clients with a parent, and they are requested by the
                // parent's id, not the client's.
                if (presenter.client.hasParent()) {
                    CoachProductCardPresenter coachProductCardPresenter = presenter;
                    long parentId = coachProductCardPresenter.client.parentId;
                    // The placeholder appears only before the first list arrives. On later reloads
                    // the previous list stays visible until the new one replaces it.
                    // showClientsLoading is called after showNoClients so that the loading state
                    // is the one left on screen.
                    if (coachProductCardPresenter.clients == null) {
                        View view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        view.showNoClients();
                        View loadingView = presenter.view;
                        if (loadingView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        loadingView.showClientsLoading();
                    }
                    Function1 clientsLoadedAction = new ClientsLoadedAction(presenter);
                    ClubMemberCreditRepository clubMemberCreditRepository = presenter.apiRequester;
                    if (clubMemberCreditRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("apiRequester");
                    }
                    if (presenter.userDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    }
                    int currentUserId = UserProfile.getCurrentUserId();
                    // Loading runs off the main thread, and the result is delivered on the main
                    // thread. Success and failure each go to their own action.
                    presenter.subscriptions.a(RxExtensionsKt.ioToMain(clubMemberCreditRepository.getCredits(currentUserId, parentId)).a(new FunctionCallAction(clientsLoadedAction), (Action1) new ClientsErrorAction(presenter)));
                }
            }
            return Unit.INSTANCE;
        }

        SelectedClientHandler(CoachProductCardPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }
    }

    /**
     * Orders credits by serviceName using the wrapped comparator. With case-insensitive order,
     * "apple" sorts before "Banana".
     */
    public static final class ClientNameComparator<T> implements Comparator<T> {
        final Comparator comparator;

        @Override
        public final int compare(T obj, T obj2) {
            return this.comparator.compare(((ClubMemberCredit) obj).serviceName, ((ClubMemberCredit) obj2).serviceName);
        }

        public ClientNameComparator(Comparator comparator2) {
            this.comparator = comparator2;
        }
    }

    /**
     * Any failure while loading credits shows the load error. It keeps whatever list was stored
     * earlier.
     */
    static final class ClientsErrorAction<T> implements Action1 {
        final CoachProductCardPresenter presenter;

        @Override
        public final void call(Object obj) {
            getView(presenter).showLoadError();
        }

        ClientsErrorAction(CoachProductCardPresenter presenter) {
            this.presenter = presenter;
        }
    }

    static final class ClientsLoadedAction extends Lambda implements Function1 {
        final CoachProductCardPresenter presenter;

        @Override
        public final Object invoke(Object obj) {
            // The list is stored and then replaced by a sorted copy. sortedWith returns a new list
            // and is stable, so credits with equal names keep their server order.
            List<ClubMemberCredit> list = (List) obj;
            Intrinsics.checkParameterIsNotNull(list, "it");
            presenter.clients = list;
            CoachProductCardPresenter coachProductCardPresenter = presenter;
            // Sorts by service name, ignoring case.
            Comparator comparator = String.CASE_INSENSITIVE_ORDER;
            coachProductCardPresenter.clients = coachProductCardPresenter.clients != null ? CollectionsKt.sortedWith(coachProductCardPresenter.clients, new ClientNameComparator<ClubMemberCredit>(comparator)) : null;
            List<ClubMemberCredit> clients = presenter.clients;
            // The view receives only the sorted list, never the unsorted one.
            if (clients != null) {
                getView(presenter).showClients(clients);
            }
            return Unit.INSTANCE;
        }

        ClientsLoadedAction(CoachProductCardPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }
    }

    /**
     * Shared accessor so the nested actions reach the view through one place.
     */
    public static final View getView(CoachProductCardPresenter presenter) {
        View view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }
}
