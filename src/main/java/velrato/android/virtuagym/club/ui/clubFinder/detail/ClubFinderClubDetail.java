/*
 * Fragment that shows the club picked in the club finder. It is registered on the shared event bus
 * from onCreate to onDestroy. Selections from the list or from a map marker replace club and
 * clubDetailModel and rebind the header, the services grid and screen analytics. Header button
 * events are sent to the IntentHelper (email, phone, website) or open the schedule fragment. State
 * events, where 5 is the club detail and 6 is the schedule, drive cover loading and back
 * navigation. "Add to my clubs" sends a switch request, and on success runs a settings sync, then
 * reloads the club and updates the header. Rx subscriptions made along the way are collected and
 * cancelled in onDestroy.
 */
package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.EventBus;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.clubloader.ClubLoader;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.requests.ClubSwitchRequest;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailAdapter;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailHeaderViewHolder;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailInfo;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderState;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderTransitionController;
import velrato.android.virtuagym.club.ui.clubFinder.schedule.ClubFinderDetailFragment;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubListSelectedEvent;
import velrato.android.virtuagym.headers.NetworkClient;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.ui.BackStackTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Shows the details of the club selected in the club finder.
 */
public class ClubFinderClubDetail extends Fragment {

    /**
     * None of these is assigned in this class other than through the inject call in onCreate,
     * which runs before any view or event code here uses them.
     */
    public SyncStarter syncManager;
    public SyncEvents syncTasks;
    public ClubLoader clubApi;
    public AnalyticsTracker tracker;
    public ImageLoader fragmentPresenter;
    public IntentHelper contactInfoPresenter;

    public UserProfile userSettings;
    ClubDetailAdapter clubDetailAdapter;
    /**
     * club and clubDetailModel stay null until a list or marker selection event arrives. The add,
     * state-change and bind paths read them without checking, so they rely on a selection having
     * come first.
     */
    ClubV1JsonModel club;
    ClubDetailInfo clubDetailModel;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.cover_image) ImageView mCoverImage;
    @BindView(R.id.club_detail_coordinator_layout) ClubFinderClubDetailCoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.club_services_grid) RecyclerView mClubDetailList;

    /**
     * The list is synchronized because adds happen from network and sync callbacks while onDestroy
     * clears it. unsubscribeAll also locks it, so iterating cannot overlap an add.
     */
    List<Subscription> subscriptions = Collections.synchronizedList(new ArrayList<Subscription>());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance and undone in onDestroy, not in the view
        // callbacks, so handlers may run while no view exists.
        EventBus.getInstance().register(this);
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewContainer = inflater.inflate(R.layout.fragment_club_detail, container, false);
        ButterKnife.bind(this, viewContainer);
        ButterKnife.bind(viewContainer, viewContainer);
        mCollapsingToolbarLayout.setContentScrimColor(Color.parseColor("#4D000000"));
        mCollapsingToolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams
                    ) mToolbar.getLayoutParams();
            // Add status bar height to margin
            int statusBarHeightResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the framework has no such dimen, and in that case the
            // toolbar gets no extra top margin.
            int statusBarHeight = statusBarHeightResId > 0 ? getResources()
                    .getDimensionPixelSize(statusBarHeightResId) : 0;
            toolbarParams.topMargin = statusBarHeight;
            mToolbar.setLayoutParams(toolbarParams);
        }

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts like Back and pops the top back-stack entry.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        final int pixelOffset = getResources().getDimensionPixelSize(R.dimen.keyline1);
        mClubDetailList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The header is treated as position 0 and gets no offset. The cells after it
                // alternate between two columns: position 1 is in the left column and gets the
                // keyline on its left, and position 2 is in the right column and gets it on its
                // right. Every non-header cell also gets the keyline on top. This holds only while
                // position 0 is the sole full-width row.
                int pos = parent.getChildPosition(view);
                if (pos == 0) { // Don't offset first item = header
                    outRect.top = 0;
                    outRect.right = 0;
                    outRect.left = 0;
                    outRect.bottom = 0;
                    return;
                }
                if (pos % 2 == 0) {
                    outRect.left = 0;
                    outRect.right = pixelOffset;
                    outRect.top = pixelOffset;
                } else {
                    outRect.left = pixelOffset;
                    outRect.right = 0;
                    outRect.top = pixelOffset;
                }
            }
        });

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows span both columns and every other row spans one, which puts two
                // service cells side by side.
                return ClubDetailAdapter.isHeaderPosition(position) ? manager.getSpanCount() : 1;
            }
        });
        mClubDetailList.setLayoutManager(manager);

        clubDetailAdapter = new ClubDetailAdapter();
        mClubDetailList.setAdapter(clubDetailAdapter);

        // Hands this view's coordinator layout to the shared transition controller. Each new view
        // replaces the one stored there.
        ClubFinderTransitionController.getInstance().detailLayout = mCoordinatorLayout;

        return viewContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
        EventBus.getInstance().unregister(this);
    }

    /**
     * Cancels only live subscriptions and then empties the list, so a second call finds nothing to
     * do.
     */
    final void unsubscribeAll() {
        synchronized (subscriptions) {
            for (Subscription sub : subscriptions) {
                if (!sub.isUnsubscribed()) {
                    sub.unsubscribe();
                }
            }
            subscriptions.clear();
        }
    }

    @Subscribe
    public void onContactInfoEmailClicked(ClubDetailHeaderViewHolder.EmailEvent emailEvent) {
        contactInfoPresenter.sendEmailWithDetails(emailEvent.value, null, null);
    }

    @Subscribe
    public void onContactInfoPhoneClicked(ClubDetailHeaderViewHolder.PhoneEvent phoneEvent) {
        contactInfoPresenter.dialPhone(phoneEvent.value);
    }

    @Subscribe
    public void onContactInfoWebsiteClicked(ClubDetailHeaderViewHolder.WebsiteEvent websiteEvent) {
        contactInfoPresenter.openWebsite(websiteEvent.value);
    }

    @Subscribe
    public void onClubScheduleClicked(ClubDetailHeaderViewHolder.FacebookEvent websiteEvent) {

        // The schedule is added on top of the club finder container, not swapped in, so this
        // detail stays underneath and popping the back stack returns to it.
        ClubFinderDetailFragment detailFragment = ClubFinderDetailFragment.newInstance(websiteEvent.value);
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(detailFragment.getClass().getSimpleName())
                .add(R.id.club_finder, detailFragment)
                .commit();
        // 6: schedule state
        ClubFinderState.getInstance().setState(6);
    }

    @Subscribe
    public void onClubFacebookPageClicked(ClubDetailHeaderViewHolder.AddressEvent websiteEvent) {
        contactInfoPresenter.openWebsite(websiteEvent.value);
    }

    @Subscribe
    public void onAddToMyClubsClicked(ClubDetailHeaderViewHolder.OpenEvent openEvent) {

        // The request pairs the selected club with the current primary club, which is why a
        // selection must have arrived first.
        long currentClubId = Virtuagym.prefs.getPrimaryClubId();
        Request request = new ClubSwitchRequest(club.clubId, currentClubId).build();

        // enqueue returns at once, and OkHttp runs these callbacks on its own background thread.
        // For that reason the header update further down goes through post.
        NetworkClient.getClient().newCall(request)
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        new StringBuilder("Failure : ").append(call.request().body().toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        new StringBuilder("Response : ").append(response.code()).append(" : ").append(response.message());
                        // The body is never read, and it is closed on every response so the
                        // connection is released whether or not the call succeeded.
                        response.body().close();
                        // isSuccessful means a 2xx code. Only then is CLUB_ADD tracked, a settings
                        // sync started, and the club reloaded once that sync finishes.
                        if (response.isSuccessful()) {
                            ActionAnalyticsEvent actionAnalyticsEvent = new ActionAnalyticsEvent(ActionEventName.CLUB_ADD, clubDetailModel.name);
                            tracker.trackEvent(actionAnalyticsEvent);
                            syncManager.startSync(SyncService.SyncType.SETTINGS_SYNC);

                            // The id and name are captured now so a later selection, which replaces
                            // club, cannot change which club gets reloaded or tracked.
                            final int clubId = club.clubId;
                            final String clubName = clubDetailModel.name;

                            // This listener removes itself on the first finished sync, so later
                            // syncs do not reload the club or track CLUB_SWITCH again.
                            final Subscription[] syncSubscription = new Subscription[1];
                            // The one-element array lets the anonymous listener reach its own
                            // subscription, which is stored only after subscribeSyncFinished
                            // returns.
                            syncSubscription[0] = syncTasks.subscribeSyncFinished(new SyncListener() {
                                @Override
                                public void onSyncFinished() {
                                    // If the sync finishes before the subscription is stored, the
                                    // slot is still null and the listener is not removed on that
                                    // call.
                                    if (syncSubscription[0] != null) {
                                        syncSubscription[0].unsubscribe();
                                    }
                                    // The loaded model itself is not used here. Its arrival only
                                    // triggers the header update, errors go to ErrorLoggingAction,
                                    // and the load is tracked so onDestroy can cancel it.
                                    subscriptions.add(clubApi.loadClub(clubId).subscribe(new Action1<ClubModel>() {
                                        @Override
                                        public void call(ClubModel clubModel) {
                                            // Update the header on the list's thread once it is free
                                            mClubDetailList.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The header is adapter position 0. The lookup
                                                    // returns null when that row is not laid out, such
                                                    // as when it is scrolled away; the header is then
                                                    // left unchanged, but CLUB_SWITCH is still tracked.
                                                    ClubDetailHeaderViewHolder holder = (ClubDetailHeaderViewHolder) mClubDetailList.findViewHolderForAdapterPosition(0);
                                                    if (holder != null) {
                                                        holder.mAddButton.setVisibility(View.GONE);
                                                        holder.mScheduleContainer.setVisibility(View.VISIBLE);

                                                        // Hide account options
                                                        if (!UserProfile.isRestricted()) {
                                                            holder.hideAccountContainer();
                                                        }
                                                    }

                                                    ActionAnalyticsEvent actionAnalyticsEvent = new ActionAnalyticsEvent(ActionEventName.CLUB_SWITCH, clubName);
                                                    tracker.trackEvent(actionAnalyticsEvent);
                                                }
                                            });
                                        }
                                    }, new ErrorLoggingAction()));
                                }
                            });
                            // Also tracked so that onDestroy removes the sync listener if no sync
                            // has finished by then.
                            subscriptions.add(syncSubscription[0]);
                        }
                    }
                });
    }

    @Subscribe
    public void OnClubListItemClicked(ClubListSelectedEvent clubListSelectedEvent) {
        // List and marker selections both replace the current club and rebuild its display model.
        // The most recent event wins.
        club = clubListSelectedEvent.listItem.jsonModel;
        clubDetailModel = new ClubDetailInfo(clubListSelectedEvent.listItem.jsonModel);
        bindClub(clubDetailModel);
    }

    @Subscribe
    public void onClubMarkerClicked(ClubFinderActivity.ClubMarkerEvent clubMarkerEvent) {
        club = clubMarkerEvent.clusterItem.clubJsonModel;
        clubDetailModel = new ClubDetailInfo(club);
        bindClub(clubDetailModel);
    }

    @Subscribe
    public void onClubFinderStateChanged(ClubFinderState.ClubFinderStateEvent clubFinderStateEvent) {

        // 5: club detail state
        if (isDetached() || clubFinderStateEvent.state != 5) {
            return;
        }

        mCoverImage.setImageDrawable(null);

        if (!TextUtils.isEmpty(clubDetailModel.shortName)) {

            // For example, a static host "h" and a short name "gym" give
            // "h/thumb/clubapplogo/l/gym".
            String url = String.format("%s/thumb/clubapplogo/l/%s",
                    BaseApplication.instance.getStaticHostname(),
                    clubDetailModel.shortName);

            fragmentPresenter.load(url).centerCrop().into(mCoverImage);
        }
    }

    @Subscribe
    public void onBackStackPopped(BackStackTracker.BackStackEvent backStackEvent) {

        ClubFinderTransitionController.getInstance();
        ClubFinderState state = ClubFinderState.getInstance();

        // Leaving the schedule (6) returns to the club detail (5); leaving the club detail (5)
        // restores the previous state.
        if (state.currentState == 6) {
            state.setState(5);
        } else if (state.currentState == 5) {
            state.restorePreviousState();
        }
    }

    /**
     * The parameter has the same name as the field. The title is read from the field, which both
     * callers set to this same object before the call.
     */
    private void bindClub(ClubDetailInfo clubDetailModel) {

        clubDetailAdapter.info = clubDetailModel;
        clubDetailAdapter.notifyDataSetChanged();

        mCollapsingToolbarLayout.setTitle(this.clubDetailModel.name);

        // With no services only the header row exists, and the list shows the secondary screen
        // colour instead of white.
        if (clubDetailModel.services.size() == 0) {
            mClubDetailList.setBackgroundResource(R.color.bg_screen_secondary);
        } else {
            mClubDetailList.setBackgroundResource(android.R.color.white);
        }

        // A screen event is tracked on every bind, so each new selection counts as a separate view
        // of the club detail.
        ScreenAnalyticsEvent screenAnalyticsEvent = new ScreenAnalyticsEvent(ScreenEventName.CLUB_DETAIL, clubDetailModel.name);
        tracker.trackEvent(screenAnalyticsEvent);
    }
}
