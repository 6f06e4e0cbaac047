/*
 * A card view that shows one club on a map and hands the map to its presenter. On construction it
 * inflates its layout into itself, gets its presenter through dependency injection and prepares
 * the Maps library. When initMap is called, the card asks the MapView for a GoogleMap, which
 * arrives later in a callback. The callback stores the map on the presenter and asks it to draw
 * presenter.item, so that item must be set before the map becomes ready. Views are looked up by id
 * once and then kept in a map.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import velrato.android.app.ui.Ids;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ClubLocationCard extends RelativeLayout implements ClubLocationPresenter.ClubLocationView {
    /**
     * Filled in by the injection in initView; getPresenter throws if it is read while still null.
     */
    public ClubLocationPresenter presenter;
    private HashMap viewCache;

    public final ClubLocationPresenter getPresenter() {
        ClubLocationPresenter clubLocationPresenter = this.presenter;
        if (clubLocationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return clubLocationPresenter;
    }

    public final void setPresenter(ClubLocationPresenter clubLocationPresenter) {
        Intrinsics.checkParameterIsNotNull(clubLocationPresenter, "<set-?>");
        this.presenter = clubLocationPresenter;
    }

    public ClubLocationCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    public ClubLocationCard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    /**
     * The order matters: inflating first puts the map view into the hierarchy, injecting provides
     * the presenter that initMap uses, and initializing the Maps library lets CameraUpdateFactory
     * and BitmapDescriptorFactory be used later in showClub.
     */
    private final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_holder_club_location_item, (ViewGroup) this, true);
        ComponentFactory.createViewComponent((View) this).inject(this);
        MapsInitializer.initialize(getContext());
    }

    @Override
    public final void initMap() {
        ((MapView) findCachedView(Ids.ViewIds.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap googleMap) {
                // This runs asynchronously after the map loads, so the presenter and its item are
                // read at that time, not at the time initMap was called.
                ClubLocationPresenter presenter = ClubLocationCard.this.getPresenter();
                Intrinsics.checkExpressionValueIsNotNull(googleMap, "googleMap");
                Intrinsics.checkParameterIsNotNull(googleMap, "googleMap");
                // Until this assignment the presenter's map is null and showClub draws nothing;
                // storing the map first lets the call below draw the club.
                presenter.googleMap = googleMap;
                ClubLocation item = presenter.item;
                // If no club was set on the presenter before the map became ready, this throws
                // instead of drawing.
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                }
                presenter.showClub(item);
            }
        });
    }

    /**
     * The cache is created on first use. A lookup that misses calls findViewById and stores the
     * result. A null result is stored too, and because get returns null for it, that id is
     * searched again on the next call.
     */
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
