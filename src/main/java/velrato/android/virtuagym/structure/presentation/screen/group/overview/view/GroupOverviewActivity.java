/*
 * Shows the groups in a grid: the user's joined groups under one header, then the remaining groups
 * under a second. onCreate sets up the toolbar, the grid, the swipe refresh and the search button.
 * loadGroups runs on every onResume and every swipe. It zips the joined groups with the first page
 * of searchGroups and builds the rows with toItems on the io scheduler. It then hands them to the
 * adapter on the main thread. onPause cancels any load still running, so results never arrive on a
 * paused screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.api.group.service.GroupService;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.adapter.GroupOverviewItem;
import velrato.android.virtuagym.structure.presentation.subheader.SubHeaderItem;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * All groups in a two-column grid: the user's own groups first, then the other groups of the club.
 * The search button opens the group search.
 */
public class GroupOverviewActivity extends BaseToolbarActivity {

    /**
     * Both fields are filled by inject in onCreate, which runs before any load or click.
     */
    public GroupService groupService;
    public Navigator navigator;

    /**
     * Holds each in-flight load; onPause clears it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private GroupOverviewAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private NoContentView noContent;

    public static Intent createIntent(Context context) {
        return new Intent(context, GroupOverviewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_overview);
        ComponentFactory.createActivityComponent(this).inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.groups);
        showBackNavigation(toolbar);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        noContent = findViewById(R.id.no_content);
        RecyclerView list = findViewById(R.id.list);
        // One column count feeds the layout manager, the span lookup and the spacing decoration so
        // all three agree on the grid width.
        final int columns = GroupOverviewConfig.getDefaultSpanCount();
        GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        adapter = new GroupOverviewAdapter();
        // Headers take the whole row, group tiles one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == GroupOverviewConfig.getSpanCount() ? columns : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        // The spacing decoration relies on the section start positions that loadGroups passes to
        // the adapter.
        list.addItemDecoration(new GridSpacingDecoration(columns));
        list.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe starts another load without cancelling one already running; both go into
                // the same subscriptions.
                loadGroups();
            }
        });
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button opens the group search; the two flags are passed as false.
                navigator.openGroupSocialSearch(false, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Joining or leaving on the detail screen shows here when the user comes back.
        loadGroups();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear unsubscribes the pending loads but keeps the CompositeSubscription usable, so the
        // next onResume can add to it again.
        subscriptions.clear();
    }

    private void loadGroups() {
        // The spinner is turned on here and off in both the success and error handlers.
        swipeRefresh.setRefreshing(true);
        // zip emits only once both requests succeed; if either fails, the error handler runs and
        // the grid keeps its old rows.
        subscriptions.add(Single.zip(groupService.getJoinedGroups(), groupService.searchGroups("", 1),
                new Func2<List<Group>, List<Group>, List<ListItem>>() {
                    @Override
                    public List<ListItem> call(List<Group> joined, List<Group> all) {
                        return toItems(joined, all);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ListItem>>() {
                    @Override
                    public void call(List<ListItem> items) {
                        // Runs on the main thread because of observeOn, so touching views here is
                        // allowed.
                        swipeRefresh.setRefreshing(false);
                        noContent.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        // The grid spacing counts columns from where each section's tiles start.
                        for (int position = items.size() - 1; position >= 0; position--) {
                            if (items.get(position) instanceof GroupOverviewItem) {
                                if (((GroupOverviewItem) items.get(position)).isLeading) {
                                    adapter.setLeadingCount(position);
                                } else {
                                    adapter.setTrailingCount(position);
                                }
                            }
                        }
                        // The adapter gets the section starts before the new items, then redraws
                        // everything.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorLoggingAction() {
                    @Override
                    public void call(Object throwable) {
                        // The spinner stops before the error is passed on.
                        swipeRefresh.setRefreshing(false);
                        super.call(throwable);
                    }
                }));
    }

    /**
     * Own groups under the first header, the club's other groups under the second; a section with
     * no groups gets no header.
     */
    static List<ListItem> toItems(List<Group> joined, List<Group> all) {
        // Example: joined ids 3 and 5, all ids 1, 3 and 7 give header 0, 3, 5, header 1, 1, 7;
        // group 3 is shown only once, among the user's groups.
        List<ListItem> items = new ArrayList<>();
        Set<Integer> joinedIds = new HashSet<>();
        if (!joined.isEmpty()) {
            items.add(new SubHeaderItem(0, R.string.social_groups_mine));
            for (Group group : joined) {
                joinedIds.add(group.groupId);
                // Tiles from the joined list are always marked joined and leading.
                items.add(new GroupOverviewItem(group.groupId, group.name, group.avatar, true, true));
            }
        }
        List<ListItem> others = new ArrayList<>();
        for (Group group : all) {
            if (!joinedIds.contains(group.groupId)) {
                // Other tiles keep the server's joined flag and are never leading.
                others.add(new GroupOverviewItem(group.groupId, group.name, group.avatar, group.joined, false));
            }
        }
        if (!others.isEmpty()) {
            items.add(new SubHeaderItem(1, R.string.social_groups_other));
            items.addAll(others);
        }
        return items;
    }
}
