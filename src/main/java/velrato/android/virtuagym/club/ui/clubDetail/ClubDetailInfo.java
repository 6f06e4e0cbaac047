/*
 * Copies a ClubV1JsonModel into the view model the club detail screen binds from. It turns the
 * location into a LatLng, wraps the opening hours, and converts each service into a ClubService.
 * The has checks treat null and empty strings alike, and the adapter uses them to decide which
 * contact rows exist.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.structure.domain.api.club.ClubOpeningHours;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.model.club.service.ClubService;

import java.util.ArrayList;
import java.util.List;

public final class ClubDetailInfo {

    public final String name;
    final String email;
    final String phone;
    final String website;
    final String address;
    final String schedule;
    public final String shortName;
    final String timezone;
    final String facebookPage;
    public LatLng location;
    ClubOpeningHours openingHours;
    public List<ClubService> services = new ArrayList<>();
    long clubId;

    public ClubDetailInfo(ClubV1JsonModel clubV1JsonModel) {
        // The adapter treats -1 here as no club, which hides the schedule row.
        clubId = (long) clubV1JsonModel.clubId;
        name = clubV1JsonModel.name;
        email = clubV1JsonModel.email;
        phone = clubV1JsonModel.phone;
        website = clubV1JsonModel.website;
        address = clubV1JsonModel.address;
        // location must be non-null. Its latitude and longitude both go through Double.valueOf
        // before building the LatLng.
        location = new LatLng(Double.valueOf(clubV1JsonModel.location.latitude), Double.valueOf(clubV1JsonModel.location.longitude));
        schedule = clubV1JsonModel.schedule;
        shortName = clubV1JsonModel.shortName;
        timezone = clubV1JsonModel.timezone;
        facebookPage = clubV1JsonModel.facebookPage;
        openingHours = new ClubOpeningHours(clubV1JsonModel.openingHours);

        // A null services list leaves services empty, so the adapter shows only the header row.
        if (clubV1JsonModel.services != null) {
            for (int i = 0; i < clubV1JsonModel.services.size(); i++) {
                services.add(new ClubService(clubV1JsonModel.services.get(i)));
            }
        }
    }

    public boolean hasEmail() {
        return !TextUtils.isEmpty(email);
    }

    public boolean hasWebsite() {
        return !TextUtils.isEmpty(website);
    }

    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }
}
