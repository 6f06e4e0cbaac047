/*
 * Fragment that shows the clubs in a recycler view under an app bar, inside the coordinator layout
 * that slides the whole list. It stays registered on the event bus from onCreate to onDestroy and
 * refills the adapter when club data updates arrive. Touches on the app bar go through a gesture
 * detector: a tap opens the club detail, and a downward drag is forwarded to the app bar's custom
 * behaviour. While its view exists, the fragment publishes its coordinator layout to the
 * transition controller, which animates it.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import velrato.android.common.structure.data.EventBus;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderTransitionController;
import velrato.android.virtuagym.pro.freezlab.R;

public class ClubFinderList extends Fragment {

    @BindView(R.id.club_finder_list)
    RecyclerView mClubList;

    @BindView(R.id.club_list_coordinator_layout)
    ClubFinderListCoordinatorLayout mClubFinderListCoordinatorLayout;

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    private ClubFinderListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregistering in onDestroy, so update events are also
        // received while the view is torn down and rebuilt.
        EventBus.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_club_finder_list, container, false);
        ButterKnife.bind(this, rootView);

        // This layout manager lets vertical scrolling be switched off through its scrollEnabled
        // flag.
        mClubList.setLayoutManager(new ClubListLinearLayoutManager(getActivity()));

        adapter = new ClubFinderListAdapter();
        mClubList.setAdapter(adapter);

        final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ClubFinderTransitionController.getInstance().showClubDetail();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so it is negative when the
                // finger moves down: 500 to 520 gives -20, which is forwarded as dy -20.
                if (distanceY < 0) {
                    final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                    // The cast needs the behaviour that the coordinator layout installs on its
                    // first layout, and the target and consumed array passed here are
                    // placeholders.
                    final ClubFinderListLayoutBehaviour behavior = (ClubFinderListLayoutBehaviour) params.getBehavior();
                    behavior.scrollHeader(mClubFinderListCoordinatorLayout, mAppBarLayout, null, 0, Math.round(distanceY), new int[] { 0, 0 });
                }
                return true;
            }

            // Claiming the down event makes the touch listener return true, which keeps the rest
            // of the gesture coming; otherwise onScroll and onSingleTapUp would never fire.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        mAppBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // The transition controller reads this field to animate the list layout in and out.
        ClubFinderTransitionController.getInstance().listLayout = mClubFinderListCoordinatorLayout;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is cleared only if it still points at this view, so a layout published by a
        // newer view is not wiped.
        if (ClubFinderTransitionController.getInstance().listLayout == mClubFinderListCoordinatorLayout) {
            ClubFinderTransitionController.getInstance().listLayout = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onClubDataUpdated(ClubFinderActivity.ClubDataUpdatedEvent event) {
        // Replaces the adapter's whole list with the activity's current clubs, then redraws every
        // row.
        adapter.clubs = ClubFinderActivity.getClubs(event.activity);
        adapter.notifyDataSetChanged();
    }

    public class ClubListLinearLayoutManager extends LinearLayoutManager {

        public boolean scrollEnabled = true;

        public ClubListLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // When scrolling is disabled, the recycler view ignores vertical scroll gestures.
            return scrollEnabled;
        }
    }
}
