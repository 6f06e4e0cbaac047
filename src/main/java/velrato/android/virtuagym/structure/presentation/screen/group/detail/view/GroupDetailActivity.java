/*
 * Hosts the group detail list and serves as the presenter's view. onCreate binds the views,
 * injects presenter and image loader, and sets presenter.view before starting the load of the
 * stored group, so any callback from that load finds a view. Header clicks arrive through
 * GroupDetailBus only while the screen is resumed: they are subscribed in onResume and cleared in
 * onPause, while presenter subscriptions live until onDestroy. Paging, refresh, posting and
 * leaving all work through presenter fields: group, dataLoader, navigator and groupApi.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailBus;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailModel;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupRefreshAction;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.JoinGroupAction;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.OpenGroupMembersAction;
import velrato.android.virtuagym.ui.message.ComposePostActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Detail screen of one group: its header (cover, description, members, join) and its messages.
 * Members can write a post to the group and leave it.
 */
public class GroupDetailActivity extends BaseToolbarActivity implements GroupDetailPresenter.GroupDetailView {

    /**
     * Key for the group id: createIntent writes it, and getGroupId reads it back with 0 as the
     * default when it is missing.
     */
    private static final String EXTRA_GROUP_ID = "extra_group_id";

    public GroupDetailPresenter presenter;
    public ImageLoader imageLoader;

    private Toolbar toolbar;
    private ImageView avatar;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar loader;
    private FloatingActionButton fab;
    private GroupDetailAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Read by onCreateOptionsMenu. showLeaveButton and hideLeaveButton set it and invalidate the
     * menu, so the menu is rebuilt with the new visibility.
     */
    private boolean canLeave;
    /**
     * Holds only the bus subscriptions, kept apart from presenter.subscriptions, so onPause can
     * drop them without stopping loads.
     */
    private final CompositeSubscription headerSubscriptions = new CompositeSubscription();

    public static Intent createIntent(Context context, int groupId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // Injection has to come before anything below touches presenter or imageLoader.
        ComponentFactory.createActivityComponent(this).inject(this);

        toolbar = findViewById(R.id.toolbar);
        avatar = findViewById(R.id.group_avatar);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        loader = findViewById(R.id.loader);
        fab = findViewById(R.id.fab);
        RecyclerView list = findViewById(R.id.list);

        setSupportActionBar(toolbar);
        showBackNavigation(toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new GroupDetailAdapter();
        list.setAdapter(adapter);

        // Pages after the first one are loaded as the list nears its end and appended.
        scrollListener = new EndlessScrollListener(list, layoutManager, 10);
        scrollListener.setOnLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // Paging waits for the group: until a load has set presenter.group, reaching the
                // end of the list loads nothing. Each page's result goes to a MessagesLoadedAction
                // that is told which page it carries.
                if (presenter.group != null) {
                    presenter.subscriptions.add(presenter.dataLoader.loadMessages(presenter.group, page)
                            .subscribe(presenter.new MessagesLoadedAction(presenter.group, page), new ErrorLoggingAction()));
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the group; stopRefreshing ends the spinner once the messages, or the
                // note that there are none, are in the list.
                presenter.loadGroup();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The compose screen gets the id and name from the loaded group, not from the
                // intent extra.
                presenter.navigator.startActivity(ComposePostActivity.createGroupIntent(GroupDetailActivity.this,
                        presenter.group.groupId, presenter.group.name));
            }
        });

        // Set before the load below subscribes, so results delivered to the presenter have a view
        // to go to.
        presenter.view = this;
        // The stored group shows first; GroupRefreshAction then loads it and its messages from the
        // API (which stores it again).
        presenter.subscriptions.add(presenter.dataLoader.loadGroup(getGroupId())
                .subscribe(new GroupRefreshAction(presenter), new ErrorLoggingAction()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        headerSubscriptions.add(GroupDetailBus.subscribeJoinClicks(new Action1<GroupDetailModel>() {
            @Override
            public void call(GroupDetailModel model) {
                // The model from the bus is ignored: the action is called with null and works from
                // the presenter's own state. A new action object is built for each click.
                new JoinGroupAction(presenter).call(null);
            }
        }));
        headerSubscriptions.add(GroupDetailBus.subscribeMemberCountClicks(new Action1<GroupDetailModel>() {
            @Override
            public void call(GroupDetailModel model) {
                new OpenGroupMembersAction(presenter).call(null);
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear rather than unsubscribe, so the composite still accepts the new subscriptions
        // added in the next onResume.
        headerSubscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending loads and any running leave request before the activity is torn down.
        presenter.subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_detail, menu);
        // Visibility follows canLeave, so the menu is right again after each
        // invalidateOptionsMenu.
        menu.findItem(R.id.action_leave_group).setVisible(canLeave);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_leave_group) {
            // Leaves the group by the intent's id, with the request on the io scheduler and the
            // answer on the main thread. On success pendingJoin is reset and the group is
            // reloaded; a response that is not a success is ignored, and errors are only logged.
            presenter.subscriptions.add(presenter.groupApi.leaveGroup(getGroupId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TimestampedResponse>() {
                        @Override
                        public void call(TimestampedResponse response) {
                            if (response.isSuccess()) {
                                presenter.pendingJoin = false;
                                presenter.loadGroup();
                            }
                        }
                    }, new ErrorLoggingAction()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getGroupId() {
        // Returns 0 when the activity was started without createIntent's extra.
        return getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
    }

    @Override
    public final void setGroupName(String name) {
        getSupportActionBar().setTitle(name);
    }

    @Override
    public final void setAvatar(String avatarPath) {
        // Center-cropped into the toolbar avatar, with the small group placeholder shown while the
        // image loads.
        imageLoader.load(avatarPath).centerCrop().placeholder(R.drawable.placeholder_group_small).into(avatar);
    }

    /**
     * Called when a load has put its messages (or the message that there are none) in the list:
     * the refresh indicator stops.
     */
    @Override
    public final void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Called when the first page of messages replaces the list: paging starts again.
     */
    @Override
    public final void resetPaging() {
        scrollListener.reset();
    }

    @Override
    public final void showError() {
        // Shown as a short toast; this method leaves the list as it was.
        Toast.makeText(this, R.string.api_get_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void startRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public final void hideProgress() {
        // Hides the first-load spinner for good; nothing in this class shows it again.
        loader.setVisibility(View.GONE);
    }

    @Override
    public final void setItems(List<ListItem> list) {
        adapter.setItems(list);
    }

    /**
     * Called for a member: members can post in the group.
     */
    @Override
    public final void showPostButton() {
        fab.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hidePostButton() {
        fab.setVisibility(View.GONE);
    }

    @Override
    public final void showLeaveButton() {
        // The flag alone does nothing until the menu is rebuilt, so invalidateOptionsMenu has to
        // follow.
        canLeave = true;
        invalidateOptionsMenu();
    }

    /**
     * The presenter calls this where the header with the member count and join button is shown
     * (not a member yet, or just joined): leaving is not offered then.
     */
    @Override
    public final void hideLeaveButton() {
        canLeave = false;
        invalidateOptionsMenu();
    }
}
