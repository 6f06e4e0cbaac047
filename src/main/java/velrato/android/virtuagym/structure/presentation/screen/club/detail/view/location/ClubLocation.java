/*
 * Holds the name, address and map position of one club, which ClubLocationPresenter reads to place
 * and label its map marker.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class ClubLocation {
    final String address;
    final LatLng latLng;
    final String name;

    /**
     * None of the three arguments may be null; a null fails here at construction instead of later,
     * when the marker is built.
     */
    public ClubLocation(String clubName, String clubAdress, LatLng latLng) {
        Intrinsics.checkParameterIsNotNull(clubName, "clubName");
        Intrinsics.checkParameterIsNotNull(clubAdress, "clubAdress");
        Intrinsics.checkParameterIsNotNull(latLng, "latLng");
        this.name = clubName;
        this.address = clubAdress;
        this.latLng = latLng;
    }
}
