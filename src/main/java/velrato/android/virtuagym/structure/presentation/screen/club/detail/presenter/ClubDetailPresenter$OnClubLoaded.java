/*
 * Runs when a club has loaded and fills each section of the club detail screen from it. It logs a
 * screen event and binds the contact card. It then shows or hides opening hours, location and
 * services, each on its own condition. It reads the injected tracker and settings store and the
 * attached view from the ClubDetailPresenter it wraps, so these must be set before it is invoked.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.model.club.openingperiod.ClubOpeningPeriod;
import velrato.android.common.structure.domain.model.club.service.ClubService;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailServiceItemModel;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocation;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours.ClubOpeningHours;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ClubDetailPresenter$OnClubLoaded extends Lambda implements Function1 {
    final ClubDetailPresenter presenter;

    public ClubDetailPresenter$OnClubLoaded(ClubDetailPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object p1) {
        // Bridges the untyped Function1 call to the typed overload; the cast fails for anything
        // that is not a ClubModel.
        this.invoke((ClubModel) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(ClubModel club) {
        Intrinsics.checkExpressionValueIsNotNull(club, "it");
        AnalyticsTracker analyticsTracker = this.presenter.analyticsTracker;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagManagerBus");
        }
        // The screen event carries the club's name as its label.
        analyticsTracker.trackEvent((AnalyticsEvent) new ScreenAnalyticsEvent(ScreenEventName.CLUB_DETAIL_MINE, club.getName()));

        String country = club.getCountry();
        String website;
        // When the club has no website, the country is put in the website slot. A club with no
        // website and country "NL" therefore gets "NL" as its website value.
        if (club.hasWebsite()) {
            website = club.getWebsite();
        } else {
            website = country;
        }

        String name = club.getName();
        SettingsStore settingsStore = this.presenter.settingsStore;
        if (settingsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
        }

        // The contact card uses the brand colour from settings, not a colour held by the club.
        int primaryColor = settingsStore.getColor();
        String phone = club.phone;
        String facebookUrl = club.getFacebookUrl();
        String email = club.email;
        // The logo is the card's icon; null becomes an empty string, because loadIcon rejects null.
        String logoUrl = club.getLogoUrl() != null ? club.getLogoUrl() : "";
        boolean hasBookingUrl = club.hasBookingUrl();
        ClubContactItem contactItem = new ClubContactItem(name, logoUrl, primaryColor, phone, email, website, facebookUrl, hasBookingUrl);
        ClubDetailPresenter.getView(this.presenter).bindContact(contactItem);
        // The section is made visible before it is bound, so the view shows it even if binding
        // fails afterwards.
        if (club.hasOpeningPeriods()) {
            ClubDetailPresenter.getView(this.presenter).showOpeningHours();
            ClubDetailPresenter.ClubDetailView view = ClubDetailPresenter.getView(this.presenter);
            List<ClubOpeningPeriod> openingHours = club.getOpeningPeriodViews();
            Intrinsics.checkExpressionValueIsNotNull(openingHours, "it.openingHours");
            // The time zone is the note under the hours, as on the club finder's detail.
            view.bindOpeningHours(new ClubOpeningHours(openingHours, club.timeZone));
        } else {
            ClubDetailPresenter.getView(this.presenter).hideOpeningHours();
        }

        try {
            // The GPS field is expected as "latitude,longitude". For "52.37,4.89" the split gives
            // 52.37 and 4.89. Any later parts, as in "52.37,4.89,0", are ignored.
            String gpsLocation = club.getGpsLocation();
            Intrinsics.checkExpressionValueIsNotNull(gpsLocation, "it.gpsLocation");
            double latitude = Double.parseDouble((String) StringsKt.split(gpsLocation, new String[]{","}, false, 0).get(0));
            String gpsLocation2 = club.getGpsLocation();
            Intrinsics.checkExpressionValueIsNotNull(gpsLocation2, "it.gpsLocation");
            double longitude = Double.parseDouble((String) StringsKt.split(gpsLocation2, new String[]{","}, false, 0).get(1));
            LatLng latLng = new LatLng(latitude, longitude);
            ClubDetailPresenter.getView(this.presenter).showLocation();
            ClubDetailPresenter.ClubDetailView view = ClubDetailPresenter.getView(this.presenter);
            String clubName = club.getName();
            Intrinsics.checkExpressionValueIsNotNull(clubName, "it.name");
            String formattedAddress = club.getFormattedAddress();
            Intrinsics.checkExpressionValueIsNotNull(formattedAddress, "it.formattedAddress");
            view.bindLocation(new ClubLocation(clubName, formattedAddress, latLng));
        } catch (Exception e) {
            ClubDetailPresenter.getView(this.presenter).hideLocation();
        }

        if (club.hasServices()) {
            ClubDetailPresenter.getView(this.presenter).showServices();
            ArrayList serviceItems = new ArrayList();
            // The services list is read only after hasServices is true; each service is turned
            // into an item in the same order.
            List<ClubService> services = club.getServices();
            Intrinsics.checkExpressionValueIsNotNull(services, "it.services");
            Iterator iterator = services.iterator();

            while (iterator.hasNext()) {
                ClubService service = (ClubService) iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(service, "it");
                String serviceName = service.getName();
                // The service's icon field is passed as the item's second argument.
                String serviceId = service.icon;
                serviceItems.add(new ClubDetailServiceItemModel(serviceName, serviceId));
            }

            ClubDetailPresenter.getView(this.presenter).bindServices(new ClubServicesModel((List) serviceItems));
        } else {
            ClubDetailPresenter.getView(this.presenter).hideServices();
        }
    }
}
