/*
 * Holds the collaborators and the attached view for the club detail screen.
 * ClubDetailPresenter$OnClubLoaded reads them through the public fields and getView. All of these
 * are set from outside.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocation;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours.ClubOpeningHours;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesModel;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class ClubDetailPresenter {
    public AnalyticsTracker analyticsTracker;
    public ClubRepository clubRepository;
    public SettingsStore settingsStore;
    /**
     * Created once with the presenter, so callers can add and clear subscriptions without a null
     * check.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ClubDetailPresenter.ClubDetailView view;

    /**
     * Throws instead of returning null when no view has been attached. Every section update in
     * OnClubLoaded goes through here.
     */
    public static final ClubDetailView getView(ClubDetailPresenter presenter) {
        ClubDetailView clubDetailView = presenter.view;
        if (clubDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return clubDetailView;
    }

    /**
     * Opening hours, location and services each have a show, hide and bind call; contact has only
     * bind and is always bound.
     */
    public interface ClubDetailView {
        void hideLocation();

        void hideOpeningHours();

        void hideServices();

        void bindContact(ClubContactItem contactItem);

        void bindLocation(ClubLocation location);

        void showLocation();

        void bindOpeningHours(ClubOpeningHours openingHours);

        void showOpeningHours();

        void bindServices(ClubServicesModel services);

        void showServices();
    }
}
