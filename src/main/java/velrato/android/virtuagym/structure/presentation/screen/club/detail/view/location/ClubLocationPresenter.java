/*
 * Draws one club on a GoogleMap. showClub clears the map, moves the camera to the club's position
 * and adds a single marker that has the club's name as its title and its address as its snippet.
 * Each of these steps is skipped while googleMap is null, so a call made before the card delivers
 * the map draws nothing.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import velrato.android.virtuagym.pro.freezlab.R;

public final class ClubLocationPresenter {
    /**
     * Must be set before the card's map callback runs, because that callback reads it and throws
     * if it is null.
     */
    public ClubLocation item;
    public GoogleMap googleMap;

    public final void showClub(ClubLocation clubLocation) {
        GoogleMap map = this.googleMap;
        if (map != null) {
            map.clear();
        }
        GoogleMap map2 = this.googleMap;
        if (map2 != null) {
            map2.moveCamera(CameraUpdateFactory.newLatLng(clubLocation.latLng));
        }
        GoogleMap map3 = this.googleMap;
        if (map3 != null) {
            map3.addMarker(new MarkerOptions().position(clubLocation.latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default)).snippet(clubLocation.address).title(clubLocation.name));
        }
    }

    /**
     * Contract for the view: initMap starts an asynchronous map load that ends in a call to
     * showClub.
     */
    public interface ClubLocationView {
        void initMap();
    }
}
