package velrato.android.virtuagym.club.ui.clubFinder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Subscribe;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.EventBus;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.club.callbacks.ClubSearchCallback;
import velrato.android.virtuagym.club.callbacks.ClubSearchCallback$1;
import velrato.android.virtuagym.club.requests.ClubSearchRequest;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.geometry.Bounds;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.geometry.Point;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.quadtree.QuadTree;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.ui.ClusterView;
import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetail;
import velrato.android.virtuagym.club.ui.clubFinder.fab.ClubFinderFabContainer;
import velrato.android.virtuagym.club.ui.clubFinder.footer.ClubFinderFooterContainer;
import velrato.android.virtuagym.club.ui.clubFinder.footer.FooterGestureHandler;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubFinderList;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubListItem;
import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubFinderSearch;
import velrato.android.virtuagym.headers.NetworkClient;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Club finder: a map with the clubs found in the visible area (close markers grouped into one
 * numbered bubble), the list of those clubs sliding up from the bottom, and the detail of the
 * picked club. The fab opens the search dialog (name filter and services). The screens talk over
 * the EventBus; ClubFinderTransitionController animates between the ClubFinderState states.
 */
public final class ClubFinderActivity extends BaseToolbarActivity implements OnMapReadyCallback {

    private static final String EXTRA_SERVICES = "extra_services";
    /** The fab shown at full size, or scaled away. */
    public static final int FAB_SHOWN = 0;
    public static final int FAB_HIDDEN = 1;
    /** Markers closer than this (in dp on screen) are grouped into one cluster. */
    private static final int CLUSTER_DISTANCE_DP = 48;

    BrandAwareToolbar mToolbar;
    ClubFinderFabContainer mFabContainer;
    FloatingActionButton mFab;
    ClubFinderFooterContainer mFooterContainer;
    View mFooter;

    private MapView mapView;
    private GoogleMap googleMap;
    private ClusterView clusterView;
    private final Map<Integer, ClubListItem> foundClubs = new LinkedHashMap<>();
    private final List<ClubListItem> clubs = new ArrayList<>();
    private ArrayList<String> selectedServices = new ArrayList<>();
    private String query = "";

    public static Intent createIntent(Context context, ArrayList<String> services) {
        Intent intent = new Intent(context, ClubFinderActivity.class);
        intent.putStringArrayListExtra(EXTRA_SERVICES, services);
        return intent;
    }

    /**
     * The clubs the list shows: those found so far that match the typed name.
     */
    public static List<ClubListItem> getClubs(ClubFinderActivity activity) {
        return new ArrayList<>(activity.clubs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_finder);
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.club_label_clubs_nearby);
        showBackNavigation(mToolbar);

        ArrayList<String> services = getIntent().getStringArrayListExtra(EXTRA_SERVICES);
        if (services != null) {
            selectedServices = services;
        }

        ClubFinderTransitionController controller = ClubFinderTransitionController.getInstance();
        controller.activity = this;
        controller.fabContainer = mFabContainer;
        controller.footerContainer = mFooterContainer;
        ClubFinderState.getInstance().setState(ClubFinderState.MAP);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.club_finder_list_container, new ClubFinderList())
                    .add(R.id.club_finder_detail_container, new ClubFinderClubDetail())
                    .commit();
        }

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubFinderSearch.newInstance(selectedServices).show(getSupportFragmentManager(), "club_finder_search");
            }
        });
        final ClubFinderGestureDetector footerGestures = new ClubFinderGestureDetector(this, new FooterGestureHandler());
        mFooter.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return footerGestures.onTouchEvent(event);
            }
        });

        clusterView = new ClusterView(this);
        mapView = (MapView) findViewById(R.id.club_finder_map);
        mapView.onCreate(savedInstanceState);
        MapsInitializer.initialize(this);
        mapView.getMapAsync(this);

        EventBus.getInstance().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        mapView.onDestroy();
        ClubFinderTransitionController.getInstance().activity = null;
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Back closes the schedule, then walks the club finder states back to the map; on the map it
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        int state = ClubFinderState.getInstance().currentState;
        if (state == 6) {
            getSupportFragmentManager().popBackStack();
            ClubFinderState.getInstance().setState(ClubFinderState.FULL);
        } else if (state == ClubFinderState.MAP || state == 0) {
            super.onBackPressed();
        } else {
            ClubFinderTransitionController.getInstance().handleBack();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                searchVisibleArea();
                showMarkers();
            }
        });
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onMarkerClicked(marker);
                return true;
            }
        });
    }

    /**
     * Asks the server for the clubs inside the visible part of the map that offer the selected
     * services. Each club found arrives in onClubAdded.
     */
    void searchVisibleArea() {
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        ClubSearchCallback callback = new ClubSearchCallback();
        final List<String> services = new ArrayList<>(selectedServices);
        callback.clubSearchListener = new ClubSearchCallback.ClubSearchListener() {
            @Override
            public void onClubAdded(ClubV1JsonModel club) {
                if (services.equals(selectedServices)) {
                    ClubFinderActivity.this.onClubAdded(club);
                }
            }
        };
        NetworkClient.getInstance()
                .newCall(new ClubSearchRequest(BaseApplication.prefs.getPrimaryClubId(), bounds.northeast.latitude,
                        bounds.southwest.latitude, bounds.northeast.longitude, bounds.southwest.longitude,
                        selectedServices).build())
                .enqueue(new ClubSearchCallback$1(callback));
    }

    final void onClubAdded(ClubV1JsonModel club) {
        try {
            foundClubs.put(club.clubId, new ClubListItem(club));
        } catch (RuntimeException e) {
            // A club without readable coordinates can't be placed on the map.
            return;
        }
        updateClubs();
    }

    /**
     * Rebuilds the shown clubs from the found ones and the typed name, and tells the list.
     */
    private void updateClubs() {
        clubs.clear();
        for (ClubListItem item : foundClubs.values()) {
            if (matchesQuery(item.jsonModel)) {
                clubs.add(item);
            }
        }
        showMarkers();
        EventBus.getInstance().post(new ClubDataUpdatedEvent(this));
    }

    private boolean matchesQuery(ClubV1JsonModel club) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        String needle = query.toLowerCase();
        return (club.name != null && club.name.toLowerCase().contains(needle))
                || (club.address != null && club.address.toLowerCase().contains(needle));
    }

    @Subscribe
    public void onSearchRequested(ClubFinderSearch.SearchRequest request) {
        query = request.query == null ? "" : request.query.trim();
        boolean servicesChanged = !selectedServices.equals(request.selectedServices);
        selectedServices = request.selectedServices;
        if (servicesChanged) {
            // Clubs found for other services may not offer the chosen ones: search again.
            foundClubs.clear();
            if (googleMap != null) {
                searchVisibleArea();
            }
        }
        updateClubs();
    }

    @Subscribe
    public void onFooterTapped(FooterGestureHandler.FooterTouchEventState event) {
        expandDetailFromFooter();
    }

    @Subscribe
    public void onFooterSwipedUp(FooterGestureHandler.FooterExpandedState event) {
        expandDetailFromFooter();
    }

    private void expandDetailFromFooter() {
        int state = ClubFinderState.getInstance().currentState;
        if (state == ClubFinderState.OPENING || state == ClubFinderState.MINIMAL) {
            ClubFinderTransitionController.getInstance().expandClubDetailFull();
        }
    }

    /**
     * Groups the shown clubs: each club not yet grouped takes every other ungrouped club within
     * CLUSTER_DISTANCE_DP of it on screen (found through the quad tree), then one marker is drawn
     * per group: the club's own marker for a single club, a numbered bubble otherwise.
     */
    void showMarkers() {
        if (googleMap == null) {
            return;
        }
        googleMap.clear();
        QuadTree<ClubMarker> tree = new QuadTree<>();
        List<ClubMarker> markers = new ArrayList<>();
        for (ClubListItem item : clubs) {
            ClubMarker marker = new ClubMarker(item.jsonModel);
            markers.add(marker);
            tree.insert(marker.point.x, marker.point.y, marker);
        }
        // The whole world is 256 dp wide at zoom 0 and twice as wide at each zoom step.
        double span = CLUSTER_DISTANCE_DP / Math.pow(2, googleMap.getCameraPosition().zoom) / 256;
        Set<ClubMarker> grouped = new HashSet<>();
        for (ClubMarker marker : markers) {
            if (grouped.contains(marker)) {
                continue;
            }
            List<ClubMarker> near = new ArrayList<>();
            tree.query(new Bounds(marker.point.x - span, marker.point.x + span,
                    marker.point.y - span, marker.point.y + span), near);
            List<ClubMarker> group = new ArrayList<>();
            for (ClubMarker other : near) {
                if (grouped.add(other)) {
                    group.add(other);
                }
            }
            if (group.size() == 1) {
                googleMap.addMarker(new MarkerOptions().position(marker.position)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default)))
                        .setTag(marker);
            } else {
                googleMap.addMarker(new MarkerOptions().position(marker.position)
                        .icon(BitmapDescriptorFactory.fromBitmap(clusterView.makeIcon(String.valueOf(group.size()))))
                        .anchor(clusterView.getAnchorU(), clusterView.getAnchorV()))
                        .setTag(group);
            }
        }
    }

    /**
     * A club marker opens the club's detail; a cluster zooms in on its clubs.
     */
    final void onMarkerClicked(Marker marker) {
        Object tag = marker.getTag();
        if (tag instanceof ClubMarker) {
            EventBus.getInstance().post(new ClubMarkerEvent((ClubMarker) tag));
            ClubFinderTransitionController.getInstance().showClubDetail();
        } else if (tag instanceof List) {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (Object item : (List<?>) tag) {
                bounds.include(((ClubMarker) item).position);
            }
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(),
                    getResources().getDimensionPixelSize(R.dimen.keyline1) * 4));
        }
    }

    /**
     * The detail opens as a small card over the map when the club was picked on the map, and
     * full width when it was picked in the list.
     */
    public final boolean isMinimalDetailEnabled() {
        return ClubFinderState.getInstance().currentState == ClubFinderState.MAP;
    }

    /**
     * Where the fab goes when a detail opens: it stays over the small card, and gives way to the
     * full-width detail.
     */
    public final int getFabPosition() {
        return isMinimalDetailEnabled() ? FAB_SHOWN : FAB_HIDDEN;
    }

    public final Animator getFabAnimator(int position) {
        if (position == FAB_SHOWN) {
            return getFabToListAnimator();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mFab.getScaleX(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                mFab.setScaleX(scale);
                mFab.setScaleY(scale);
            }
        });
        return animator;
    }

    /**
     * Brings the fab back when the list or the map shows again.
     */
    public final Animator getFabToListAnimator() {
        return mFabContainer.getScaleUpAnimator();
    }

    /**
     * A club on the map, placed in the quad tree by its position projected onto the unit square
     * (spherical Mercator, x to the east and y to the south).
     */
    public static final class ClubMarker implements QuadTree.Item {
        public final ClubV1JsonModel clubJsonModel;
        final LatLng position;
        final Point point;

        ClubMarker(ClubV1JsonModel clubJsonModel) {
            this.clubJsonModel = clubJsonModel;
            position = new LatLng(Double.valueOf(clubJsonModel.coordinates.latitude),
                    Double.valueOf(clubJsonModel.coordinates.longitude));
            double x = position.longitude / 360 + 0.5;
            double sin = Math.sin(Math.toRadians(position.latitude));
            double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
            point = new Point(x, y);
        }

        @Override
        public Point getPoint() {
            return point;
        }
    }

    /**
     * Posted when a club's marker is tapped; the club detail shows that club.
     */
    public static final class ClubMarkerEvent {
        public final ClubMarker clusterItem;

        public ClubMarkerEvent(ClubMarker clusterItem) {
            this.clusterItem = clusterItem;
        }
    }

    /**
     * Posted when the shown clubs change; the list reads them through getClubs(activity).
     */
    public static final class ClubDataUpdatedEvent {
        public final ClubFinderActivity activity;

        public ClubDataUpdatedEvent(ClubFinderActivity activity) {
            this.activity = activity;
        }
    }
}
