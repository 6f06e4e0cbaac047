/*
 * Hosts the notification center: a toolbar, a pull-to-refresh list of notifications and a
 * placeholder for when there are none. onCreate builds the list with NotificationAdapter, then
 * attaches this activity to NotificationCenterPresenter, which starts loading, and marks all
 * notifications viewed. Sync events are followed only while the screen is resumed: onResume
 * subscribes and onPause clears every presenter subscription. Views are looked up through an id
 * cache instead of repeated findViewById calls.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.app.resources.ui.Ids.ViewIds;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.notification.Notification;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class NotificationCenterActivity extends BaseToolbarActivity implements NotificationCenterPresenter.NotificationCenterView {
    /**
     * Holds no state; it is created once in the static block below.
     */
    public static final velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity.Companion Companion;
    public NotificationCenterPresenter presenter;
    public NotificationAdapter adapter;
    /**
     * Maps view ids to views and is created on the first lookup.
     */
    private HashMap viewCache;

    public NotificationCenterActivity() { }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
        // Injection fills presenter, so it must run before presenter is read below. It follows
        // setContentView, as the view lookups do.
        ComponentFactory.createActivityComponent((FragmentActivity)(NotificationCenterActivity.this)).inject(NotificationCenterActivity.this);
        setSupportActionBar((BrandAwareToolbar)findCachedView(ViewIds.toolbar));
        ActionBar  supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title is set only when a bar exists.
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.notification_center_title);
        }

        BrandAwareToolbar toolbarInstance = (BrandAwareToolbar)findCachedView(ViewIds.toolbar);
        showBackNavigation(toolbarInstance);
        ((BrandAwareSwipeRefreshLayout)findCachedView(ViewIds.swipe_refresh))
                .setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshListener(NotificationCenterActivity.this)));
        RecyclerView list = (RecyclerView)findCachedView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        LinearLayoutManager layoutManager = new LinearLayoutManager((Context)(NotificationCenterActivity.this));
        list.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        // Created here, and it must exist before attachView, because loaded notifications reach
        // showNotifications, which reads this field.
        adapter = new NotificationAdapter();
        list = (RecyclerView)findCachedView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        NotificationAdapter notificationAdapter = adapter;
        if (notificationAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        RecyclerView.Adapter recyclerAdapter = (RecyclerView.Adapter)notificationAdapter;
        list.setAdapter(recyclerAdapter);
        NotificationCenterPresenter notificationPresenter = presenter;
        if (notificationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Attaching starts the notification load, so the list and adapter are set up first.
        notificationPresenter.attachView((NotificationCenterPresenter.NotificationCenterView)(NotificationCenterActivity.this));
        notificationPresenter = presenter;
        if (notificationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Runs once per onCreate, so opening the screen marks every notification viewed; the
        // resulting count is only logged.
        notificationPresenter.markAllNotificationsViewed();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        NotificationCenterPresenter notificationPresenter = presenter;
        if (notificationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Sync handlers are registered on every resume and dropped in onPause, so they never pile
        // up across pause and resume cycles.
        notificationPresenter.subscribeToSyncBus();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        NotificationCenterPresenter notificationPresenter = presenter;
        if (notificationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // clear() also cancels a load or mark-viewed call from onCreate that is still pending, and
        // leaves the composite usable for the next onResume.
        notificationPresenter.subscriptions.clear();
    }

    @Override
    public final void finish() {
        super.finish();
        // Replaces the default close animation with a slide out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showNotifications(List<? extends Notification> notifications) {
        Intrinsics.checkParameterIsNotNull(notifications, "notifications");
        NotificationAdapter notificationAdapter = adapter;
        if (notificationAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // The adapter keeps this list and redraws every row.
        notificationAdapter.setItems((List)notifications);
    }

    @Override
    public final void hideRefreshing() {
        BrandAwareSwipeRefreshLayout swipeRefresh = (BrandAwareSwipeRefreshLayout)findCachedView(ViewIds.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swipe_refresh");
        // Stops the pull-to-refresh spinner; the presenter calls this when a sync round ends.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void showNoContent(boolean empty) {
        NoContentView noContent = (NoContentView)findCachedView(ViewIds.no_content);
        Intrinsics.checkExpressionValueIsNotNull(noContent, "no_content");
        // 0 and 8 are View.VISIBLE and View.GONE, so an empty list shows the placeholder and a
        // non-empty one removes it from the layout.
        int visibility = empty ? 0 : 8;
        noContent.setVisibility(visibility);
        ((NoContentView) findCachedView(ViewIds.no_content)).setText(R.string.no_notifications_yet);
        ((NoContentView) findCachedView(ViewIds.no_content)).setImage(R.drawable.ic_notifications_none_black_48dp);
    }

    @Override
    public final void scrollToTop() {
        RecyclerView list = (RecyclerView)findCachedView(ViewIds.list);
        // Position 0 is the first notification.
        list.scrollToPosition(0);
    }

    /**
     * Looks a view up once and keeps it by id. A missing view is stored as null, so it is searched
     * for again on each call.
     */
    private View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    static {
        // The byte argument only selects the public constructor, which delegates to the private
        // one.
        Companion = new NotificationCenterActivity.Companion((byte) 0);
    }

    public static final class Companion {
        private Companion() { }

        public Companion(byte marker) {
            this();
        }
    }
}
