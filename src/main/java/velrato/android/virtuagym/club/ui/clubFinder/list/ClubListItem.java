/*
 * Builds a list row model from a ClubV1JsonModel by copying name, address and both logos, parsing
 * the hex color, converting the coordinates to a LatLng and wrapping the opening hours in
 * ClubOpeningHours. The source model stays reachable through jsonModel.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.graphics.Color;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.club.ClubOpeningHours;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.model.club.openingperiod.ClubOpeningPeriod;

import java.util.ArrayList;
import java.util.List;

public final class ClubListItem {
    final String name;
    final String address;
    final String logo;
    final String logoFallback;
    public ClubV1JsonModel jsonModel;
    int color;
    ClubOpeningHours openingHours;
    private final long clubId;
    private final LatLng location;
    private List<ClubOpeningPeriod> facilities = new ArrayList<>();

    public ClubListItem(ClubV1JsonModel jsonModel) {
        clubId = jsonModel.clubId;
        name = jsonModel.name;
        logoFallback = jsonModel.logoFallback;
        try {
            // The stored color lacks the leading #, so it is added here; for example "ff8800"
            // becomes "#ff8800". If parsing throws, the raw value is logged and color stays 0, and
            // the adapter then uses that 0 as its tint.
            color = Color.parseColor("#" + jsonModel.color);
        } catch (Exception e) {
            Crashlytics.log("Color : " + jsonModel.color);
            CrashReporter.logException(e);
        }
        logo = jsonModel.logo;
        address = jsonModel.address;
        // Double.valueOf throws on text it cannot parse, and nothing here catches that.
        location = new LatLng(Double.valueOf(jsonModel.coordinates.latitude), Double.valueOf(jsonModel.coordinates.longitude));
        openingHours = new ClubOpeningHours(jsonModel.openingHours);
        this.jsonModel = jsonModel;
    }
}
