/*
 * Shows one club's details in four cards (contact, opening hours, location with a map, and
 * services) and acts as the view for ClubDetailPresenter. onCreate inflates the layout, injects
 * dependencies, sets up the toolbar and attaches this activity as the presenter's view. onResume
 * then asks the club repository for the club and hands the result to a callback built around that
 * presenter, while onPause clears the presenter's subscriptions. The show, hide and bind methods
 * implement the presenter's view interface. Every lifecycle step is also forwarded to the MapView
 * inside the location card. All views are fetched through findCachedView, which keeps a HashMap
 * from view id to view.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;

import velrato.app.resources.ui.Ids.ViewIds;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailOpeningHours;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.ClubDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.ClubDetailPresenter$OnClubLoaded;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCardPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.IconClickListener;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.NavigatorHideClickListener;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.NavigatorQuitClickListener;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ShowNavigatorClickListener;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocation;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours.ClubOpeningHours;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesModel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.Single;

public final class ClubDetailActivity extends BaseToolbarActivity implements ClubDetailPresenter.ClubDetailView {

    /**
     * Order matters here: injection must run before the presenter is read, or the check below
     * throws UninitializedPropertyAccessException. The MapView inside the location card also
     * receives onCreate with the same saved state, because a MapView only works when its host
     * forwards each lifecycle call.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_detai);
        // Fills the public presenter field; until this call presenter is null.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        setSupportActionBar((BrandAwareToolbar) findCachedView(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title is set only when a bar exists.
        if (actionBar != null) {
            actionBar.setTitle((int) R.string.club_info);
        }
        showBackNavigation((BrandAwareToolbar) findCachedView(ViewIds.toolbar));
        ((MapView) ((ClubLocationCard) findCachedView(ViewIds.club_location_card)).findCachedView(ViewIds.map)).onCreate(savedInstanceState);
        // Attaching the view happens in onCreate, so it is already in place before onResume starts
        // the first club lookup.
        ClubDetailPresenter clubDetailPresenter = this.presenter;
        if (clubDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubDetailPresenter clubDetailPresenter2 = clubDetailPresenter;
        ClubDetailPresenter.ClubDetailView clubDetailView = (ClubDetailPresenter.ClubDetailView) this;
        // Throws if the view argument is null.
        Intrinsics.checkParameterIsNotNull(clubDetailView, "view");
        clubDetailPresenter2.view = clubDetailView;
    }

    @Override
    protected final void onStart() {
        super.onStart();
        ((MapView) ((ClubLocationCard) findCachedView(ViewIds.club_location_card)).findCachedView(ViewIds.map)).onStart();
    }

    /**
     * Each resume starts a fresh club lookup, after first resuming the map.
     */
    @Override
    protected final void onResume() {
        super.onResume();
        ((MapView) ((ClubLocationCard) findCachedView(ViewIds.club_location_card)).findCachedView(ViewIds.map)).onResume();
        ClubDetailPresenter clubDetailPresenter = this.presenter;
        if (clubDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubDetailPresenter clubDetailPresenter2 = clubDetailPresenter;
        // clubRepository lives on the presenter and must have been injected, or an
        // UninitializedPropertyAccessException is thrown here.
        ClubRepository clubRepository = clubDetailPresenter2.clubRepository;
        if (clubRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubRepository");
        }
        Single<ClubModel> clubSource = clubRepository.findClub();
        Single<ClubModel> mainThreadSource;
        Subscription subscription;
        // If findClub returns null or ioToMain returns null, nothing is subscribed and a null
        // subscription is what gets added below. The assignment inside the condition keeps the
        // wrapped source only when it is non-null.
        if (clubSource != null && (mainThreadSource = RxExtensionsKt.ioToMain(clubSource)) != null) {
            // The loaded club goes to ClubDetailPresenter$OnClubLoaded, which is built around this
            // presenter, so result handling happens on the presenter side.
            subscription = RxExtensionsKt.subscribeWithFunction(mainThreadSource, new ClubDetailPresenter$OnClubLoaded(clubDetailPresenter2));
        } else {
            subscription = null;
        }
        // Each onResume adds one entry here, and onPause clears the whole collection, so two
        // resumes without a pause would leave two entries.
        clubDetailPresenter2.subscriptions.add(subscription);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        ((MapView) ((ClubLocationCard) findCachedView(ViewIds.club_location_card)).findCachedView(ViewIds.map)).onPause();
        // Same uninitialized-presenter guard as in onCreate and onResume.
        ClubDetailPresenter clubDetailPresenter = this.presenter;
        if (clubDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Clearing on pause pairs with the add in onResume. A lookup that is still running when
        // the screen pauses is dropped, and the next resume starts over.
        clubDetailPresenter.subscriptions.clear();
    }

    @Override
    protected final void onStop() {
        // Forwarded to the map so it can start its own work along with the activity.
        super.onStop();
        ((MapView) ((ClubLocationCard) findCachedView(ViewIds.club_location_card)).findCachedView(ViewIds.map)).onStop();
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        // The map writes its own state into the same bundle that onCreate later passes back to it.
        super.onSaveInstanceState(outState);
        ((MapView) ((ClubLocationCard) findCachedView(ViewIds.club_location_card)).findCachedView(ViewIds.map)).onSaveInstanceState(outState);
    }

    @Override
    protected final void onDestroy() {
        // Last forwarded call; the map does not receive any lifecycle events after this.
        super.onDestroy();
        ((MapView) ((ClubLocationCard) findCachedView(ViewIds.club_location_card)).findCachedView(ViewIds.map)).onDestroy();
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * Gives the item to the contact card's presenter, then applies each field to the card in turn:
     * icon URL, icon background colour, name, then the visibility of the contact, schedule,
     * account and action-bar sections. Afterwards it sets click listeners on four containers of
     * the card, each listener built around the card itself. Calling it again rebinds with the new
     * item and replaces those listeners.
     */
    @Override
    public final void bindContact(ClubContactItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubContactCard clubContactCard = (ClubContactCard) findCachedView(ViewIds.club_contact_card);
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubContactCardPresenter clubContactCardPresenter = clubContactCard.presenter;
        if (clubContactCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubContactCardPresenter clubContactCardPresenter2 = clubContactCardPresenter;
        // The card itself is the presenter's view, and it is stored before any field is read.
        ClubContactCardPresenter.View v2 = clubContactCard;
        Intrinsics.checkParameterIsNotNull(v2, "view");
        Intrinsics.checkParameterIsNotNull(item, "item");
        clubContactCardPresenter2.view = v2;
        clubContactCardPresenter2.item = item;
        // Both fields were just assigned from non-null values, so these repeated guards pass. They
        // throw only if the fields were not set.
        if (clubContactCardPresenter2.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        if (clubContactCardPresenter2.item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        clubContactCardPresenter2.view.loadIcon(clubContactCardPresenter2.item.iconUrl);
        if (clubContactCardPresenter2.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        if (clubContactCardPresenter2.item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        clubContactCardPresenter2.view.setIconBackgroundColor(clubContactCardPresenter2.item.iconBackgroundColor);
        if (clubContactCardPresenter2.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        if (clubContactCardPresenter2.item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        clubContactCardPresenter2.view.setName(clubContactCardPresenter2.item.name);
        if (clubContactCardPresenter2.item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Any one contact channel is enough to show the section. For example, an item with only an
        // email shows it, and an item with no phone, email, website or Facebook hides it.
        if (clubContactCardPresenter2.item.hasPhone() || clubContactCardPresenter2.item.hasEmail() || clubContactCardPresenter2.item.hasWebsite() || clubContactCardPresenter2.item.hasFacebook()) {
            if (clubContactCardPresenter2.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clubContactCardPresenter2.view.showContactContainer();
        } else {
            if (clubContactCardPresenter2.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clubContactCardPresenter2.view.hideContactContainer();
        }
        if (clubContactCardPresenter2.item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Schedule visibility follows the item's hasSchedule flag alone.
        if (clubContactCardPresenter2.item.hasSchedule) {
            if (clubContactCardPresenter2.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clubContactCardPresenter2.view.showScheduleContainer();
        } else {
            if (clubContactCardPresenter2.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clubContactCardPresenter2.view.hideScheduleContainer();
        }
        // userProfile has to be injected, or this throws, even though the decision below reads
        // only the global prefs.
        UserProfile userDetails = clubContactCardPresenter2.userProfile;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Signed-out users lose the account container.
        if (!BaseApplication.prefs.isAuthenticated()) {
            if (clubContactCardPresenter2.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clubContactCardPresenter2.view.hideAccountContainer();
        } else {
            if (clubContactCardPresenter2.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clubContactCardPresenter2.view.showAccountContainer();
        }
        if (clubContactCardPresenter2.userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // The action bar follows the same authenticated flag, so it is shown or hidden together
        // with the account container.
        if (!BaseApplication.prefs.isAuthenticated()) {
            if (clubContactCardPresenter2.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clubContactCardPresenter2.view.hideActionBar();
        } else {
            if (clubContactCardPresenter2.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clubContactCardPresenter2.view.showActionBar();
        }
        ((RelativeLayout) clubContactCard.findViewCached(ViewIds.club_contact_container)).setOnClickListener(new IconClickListener(clubContactCard));
        ((RelativeLayout) clubContactCard.findViewCached(ViewIds.club_schedule_container)).setOnClickListener(new NavigatorHideClickListener(clubContactCard));
        ((RelativeLayout) clubContactCard.findViewCached(ViewIds.club_my_club_account_container)).setOnClickListener(new NavigatorQuitClickListener(clubContactCard));
        ((RelativeLayout) clubContactCard.findViewCached(ViewIds.bottom_action_bar)).setOnClickListener(new ShowNavigatorClickListener(clubContactCard));
    }

    @Override
    public final void showOpeningHours() {
        ClubOpeninghoursCard clubOpeninghoursCard = (ClubOpeninghoursCard) findCachedView(ViewIds.club_openinghours_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) clubOpeninghoursCard, "club_openinghours_card");
        // VISIBLE undoes an earlier hideOpeningHours, so the card returns to the layout.
        clubOpeninghoursCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideOpeningHours() {
        ClubOpeninghoursCard clubOpeninghoursCard = (ClubOpeninghoursCard) findCachedView(ViewIds.club_openinghours_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) clubOpeninghoursCard, "club_openinghours_card");
        // GONE rather than INVISIBLE, so the hidden card also gives up its layout space.
        clubOpeninghoursCard.setVisibility(View.GONE);
    }

    /**
     * Passes the item's opening periods and description to the ClubDetailOpeningHours widget
     * inside the card.
     */
    @Override
    public final void bindOpeningHours(ClubOpeningHours item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubOpeninghoursCard clubOpeninghoursCard = (ClubOpeninghoursCard) findCachedView(ViewIds.club_openinghours_card);
        Intrinsics.checkParameterIsNotNull(item, "item");
        int openingHoursId = ViewIds.club_opening_hours;
        // Look the view up through the card's own view cache
        if (clubOpeninghoursCard.viewCache == null) {
            clubOpeninghoursCard.viewCache = new HashMap<>();
        }
        View openingHoursView = (View) clubOpeninghoursCard.viewCache.get(openingHoursId);
        // A null entry counts as missing, so a failed lookup is stored but tried again on the next
        // call.
        if (openingHoursView == null) {
            openingHoursView = clubOpeninghoursCard.findViewById(openingHoursId);
            clubOpeninghoursCard.viewCache.put(openingHoursId, openingHoursView);
        }
        ((ClubDetailOpeningHours) openingHoursView).setOpeningHours(item.openingPeriods, item.description);
    }

    @Override
    public final void showLocation() {
        ClubLocationCard clubLocationCard = (ClubLocationCard) findCachedView(ViewIds.club_location_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) clubLocationCard, "club_location_card");
        // Undoes hideLocation; the MapView inside keeps receiving lifecycle calls while hidden.
        clubLocationCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLocation() {
        ClubLocationCard clubLocationCard = (ClubLocationCard) findCachedView(ViewIds.club_location_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) clubLocationCard, "club_location_card");
        // GONE also gives up the card's layout space.
        clubLocationCard.setVisibility(View.GONE);
    }

    /**
     * Stores the item on the location presenter before branching, so the presenter holds the
     * newest item in both cases. With no GoogleMap yet, the card is asked to initialise its map;
     * once a map exists, the club is shown at once.
     */
    @Override
    public final void bindLocation(ClubLocation item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubLocationCard clubLocationCard = (ClubLocationCard) findCachedView(ViewIds.club_location_card);
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubLocationPresenter clubLocationPresenter = clubLocationCard.presenter;
        if (clubLocationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubLocationPresenter clubLocationPresenter2 = clubLocationPresenter;
        ClubLocationPresenter.ClubLocationView clubLocationView = clubLocationCard;
        Intrinsics.checkParameterIsNotNull(clubLocationView, "view");
        Intrinsics.checkParameterIsNotNull(item, "item");
        clubLocationPresenter2.item = item;
        if (clubLocationPresenter2.googleMap == null) {
            clubLocationView.initMap();
        } else {
            clubLocationPresenter2.showClub(item);
        }
    }

    @Override
    public final void showServices() {
        ClubServicesCard clubServicesCard = (ClubServicesCard) findCachedView(ViewIds.club_services_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) clubServicesCard, "club_services_card");
        // Undoes hideServices.
        clubServicesCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideServices() {
        ClubServicesCard clubServicesCard = (ClubServicesCard) findCachedView(ViewIds.club_services_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) clubServicesCard, "club_services_card");
        // GONE also gives up the card's layout space.
        clubServicesCard.setVisibility(View.GONE);
    }

    /**
     * Binding is deferred: the runnable is posted to the services grid and runs on the UI thread
     * after 400 ms. Two calls within that window queue two runnables, and both run in the order
     * they were posted.
     */
    @Override
    public final void bindServices(ClubServicesModel item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubServicesCard clubServicesCard = (ClubServicesCard) findCachedView(ViewIds.club_services_card);
        Intrinsics.checkParameterIsNotNull(item, "item");
        ((RecyclerView) clubServicesCard.findCachedView(ViewIds.club_services_grid)).postDelayed(new ClubServicesCard.BindServicesRunnable(clubServicesCard, item), 400L);
    }

    /**
     * Has no members; the byte parameter is ignored and the constructor only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Public so injection can set it. It stays null until inject runs in onCreate, which is why
     * each read is guarded.
     */
    public ClubDetailPresenter presenter;
    /**
     * Maps boxed view ids to views; it is created lazily by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Single shared instance, built through the byte constructor.
     */
    public static final Companion Companion = new Companion((byte) 0);

    // Finds a view by id, caching the result for later lookups
    private View findCachedView(int i) {
        View view;
        // Created on the first lookup, so calling findCachedView before any other access is fine.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Keys are boxed Integers. For example, the first onStart lookup of the location card
        // calls findViewById and stores the card, and the later lifecycle methods reuse that
        // stored view.
        View view2 = (View) this.viewCache.get(Integer.valueOf(i));
        // A null result is also stored, but because it reads as missing, the next call searches
        // again.
        if (view2 == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        } else {
            view = view2;
        }
        return view;
    }
}
