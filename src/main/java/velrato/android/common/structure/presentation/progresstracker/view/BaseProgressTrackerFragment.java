/*
 * Hosts the progress tracker screen: a pager with a graph tab and a list tab, and a drawer whose
 * list shows either the BodyMetricAdapter, to pick the shown metric, or the MetricListAdapter, to
 * check several metrics. Clicks, long presses, toggles and drawer closes are forwarded to the
 * presenter from getPresenter, and the presenter drives the screen back through the
 * ProgressTrackerView methods implemented here. The selection lives in the interactor's
 * SelectionState, which the drawer close, onDestroy and the toggle listener change directly.
 * onCreateView wires the views, onViewCreated sets the adapter listeners and attaches the view,
 * onResume subscribes, and onPause detaches.
 */
package velrato.android.common.structure.presentation.progresstracker.view;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerView;
import velrato.android.common.structure.presentation.progresstracker.presenter.ProgressTrackerPresenter;
import velrato.android.common.structure.presentation.progresstracker.state.SelectionState;
import velrato.android.common.structure.presentation.progresstracker.view.graph.ProgressTrackerGraphFragment;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressDetailFragment;
import velrato.android.common.structure.presentation.widget.sync.SyncFragment;
import velrato.android.common.structure.presentation.widget.tab.TabItem;
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;
import velrato.android.common.ui.dialog.FloatDialog;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.library.common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** A view to display and modify body metrics. */
public abstract class BaseProgressTrackerFragment extends SyncFragment implements ProgressTrackerView {
    /**
     * The pager's paging is switched off by showEmptyState and on again by showContent; it is
     * protected so subclasses can reach it alongside selectTab.
     */
    protected TabPager pager;
    private TextView selectedMetricText;
    private ImageView selectedMetricChevron;
    private TabLayout tabLayout;
    private DrawerLayout drawerLayout;
    private RecyclerView metricList;
    private FloatingActionButton fab;
    /**
     * Null until showActionMode runs; setActionModeTitle and hideActionMode both read it.
     */
    private ActionMode actionMode;
    private View selectedContainer;

    /**
     * Called from every listener and lifecycle method below, so it must return a usable presenter
     * from onCreateView through onDestroy.
     */
    public abstract ProgressTrackerPresenter getPresenter();

    /**
     * The fragment placed at pager position 0 by createTabs.
     */
    public abstract ProgressTrackerGraphFragment getGraphTab();

    /**
     * The fragment placed at pager position 1 by createTabs.
     */
    public abstract ProgressDetailFragment getListTab();

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.progress_tracker, container, false);
        this.pager = (TabPager) view.findViewById(R.id.pager);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        this.selectedMetricText = (TextView) view.findViewById(R.id.selected_body_metric);
        this.selectedMetricChevron = (ImageView) view.findViewById(R.id.selected_body_metric_chevron);
        this.drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        this.metricList = (RecyclerView) view.findViewById(R.id.metric_list);
        // A RecyclerView lays out no items until it has a layout manager, so it is set before any
        // adapter.
        this.metricList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.selectedContainer = view.findViewById(R.id.body_metric_selected_container);
        this.fab = (FloatingActionButton) view.findViewById(R.id.fab);
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.progress_tracker_title);
        // The child fragment manager is used because the tab fragments are nested inside this
        // fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(this.getChildFragmentManager());
        adapter.addTabs(this.createTabs());
        this.pager.setAdapter(adapter);
        // The adapter is set before this call so the tabs are built from its pages.
        this.tabLayout.setupWithViewPager(this.pager);
        // Every page switch broadcasts a refresh so the newly shown tab redraws.
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                ProgressTrackerEvents.getInstance();
                ProgressTrackerEvents.refresh();
            }
        });
        this.selectedContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                BaseProgressTrackerFragment.this.getPresenter().view.openDrawer();
                ProgressTrackerEvents.redraw();
            }
        });
        this.drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public final void onDrawerClosed(View drawerView) {
                // Closing the drawer clears the selection state and ends action mode before the
                // metric list is shown again.
                ProgressTrackerPresenter presenter = BaseProgressTrackerFragment.this.getPresenter();
                presenter.interactor.selectionState.clear();
                presenter.view.hideActionMode();
                presenter.showMetricSelection();
            }
        });
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                BaseProgressTrackerFragment.this.getPresenter().addMetric();
            }
        });
        // The drawer starts with the single-pick list; setMetricList later swaps in the check-box
        // list, and setMetrics swaps this one back.
        this.metricList.setAdapter(this.getMetricAdapter());
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        // The superclass runs first, before the adapter listeners are installed and the view is
        // attached.
        super.onViewCreated(view, savedInstanceState);
        // A deselection drops the key from selectedKeys and also records it in removedKeys. A
        // selection goes through the interactor.
        this.getListAdapter().listener = new MetricListAdapter.OnMetricToggleListener() {
            @Override
            public final void onToggle(BodyMetricDefinition definition, boolean selected) {
                ProgressTrackerPresenter presenter = BaseProgressTrackerFragment.this.getPresenter();
                if (selected) {
                    presenter.interactor.addToSelection(definition);
                } else {
                    SelectionState selectionState = presenter.interactor.selectionState;
                    selectionState.selectedKeys.remove(definition.key);
                    selectionState.removedKeys.add(definition.key);
                }

                // After every toggle, the checked keys and the count are shown again from the
                // selection state.
                presenter.view.setSelectedKeys(presenter.interactor.selectionState.getSelectedKeys());
                // Runs after setSelectedKeys, so the count follows a list that already reflects
                // the toggle.
                presenter.showSelectedCount();
            }
        };
        this.getMetricAdapter().listener = new BodyMetricAdapter.OnMetricClickListener() {
            @Override
            public final void onMetricClick(BodyMetricDefinition definition) {
                // A tap passes the tapped definition to the presenter, which decides what the
                // screen shows next.
                BaseProgressTrackerFragment.this.getPresenter().onDefinitionSelected(definition);
            }

            @Override
            public final void onMetricLongClick() {
                ProgressTrackerPresenter presenter = BaseProgressTrackerFragment.this.getPresenter();
                // showActionMode runs before the count is shown, so actionMode exists for any
                // setActionModeTitle call that follows.
                presenter.view.showActionMode();
                presenter.showSelectedCount();
                ProgressTrackerView progressView = presenter.view;
                Set<String> selectedKeys = presenter.interactor.selectionState.getSelectedKeys();
                SQLiteDatabase database = presenter.interactor.definitionRepository.database;
                // The query passes null for columns, selection and grouping, so every definition
                // row is read in the order given by orderBy; setMetricList then moves the checked
                // ones to the front.
                progressView.setMetricList(selectedKeys,
                        BodyMetricDefinitionQuery.readAll(database.query(BodyMetricDefinitionTable.getTableName(),
                                null, null, null, null, null, BodyMetricDefinitionQuery.orderBy())));
            }
        };
        // Attached only after both adapter listeners are set.
        this.getPresenter().attachView(this);
    }

    public abstract MetricListAdapter getListAdapter();

    public abstract BodyMetricAdapter getMetricAdapter();

    @Override
    public void onResume() {
        super.onResume();
        // Event subscription is renewed on every resume, while onPause only detaches the view.
        this.getPresenter().subscribeToEvents();
        this.subscribeSync(new SyncListener() {
            @Override
            public final void onSyncFinished() {
                // Each finished sync attaches the view again, so attachView can run many times on
                // the same view during one resumed period.
                BaseProgressTrackerFragment.this.getPresenter().attachView(BaseProgressTrackerFragment.this);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getPresenter().detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every page change listener, including the refresh listener added in
        // onCreateView.
        this.pager.clearOnPageChangeListeners();
        ProgressTrackerPresenter presenter = this.getPresenter();
        // The same cleanup as a drawer close: the selection is emptied, then finishing the action
        // mode leads to onDestroyActionMode, which resets the presenter.
        presenter.interactor.selectionState.clear();
        presenter.view.hideActionMode();
    }

    /**
     * Tab order fixes pager positions: 0 is the graph and 1 is the list, as used by selectTab.
     */
    public List<TabItem> createTabs() {
        List<TabItem> tabs = new ArrayList<>();
        tabs.add(new TabItem(this.getString(R.string.graph), this.getGraphTab()));
        tabs.add(new TabItem(this.getString(R.string.list), this.getListTab()));
        return tabs;
    }

    protected final void selectTab(final int position) {
        // Positions follow createTabs, so 0 shows the graph and 1 the list.
        this.pager.setCurrentItem(position);
    }

    @Override
    public final void showActionMode() {
        // Menu clicks are consumed without any action. When the mode is destroyed, including
        // through finish() in hideActionMode, the presenter is reset.
        this.actionMode = this.getActivity().startActionMode(new ActionMode.Callback() {
            @Override
            public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Returning true reports the click as handled, so no other handler receives it.
                return true;
            }

            @Override
            public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning true lets the action mode start; false here would cancel it.
                return true;
            }

            @Override
            public final void onDestroyActionMode(ActionMode mode) {
                // Runs however the mode ends, whether the user closes it or hideActionMode
                // finishes it.
                BaseProgressTrackerFragment.this.getPresenter().reset();
            }

            @Override
            public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports that the menu was not changed.
                return false;
            }
        });
    }

    @Override
    public final void setSelectedKeys(Set<String> selectedKeys) {
        // The adapter keeps the same set object it is given, so later changes to that set show on
        // the next bind.
        this.getListAdapter().selectedKeys = selectedKeys;
        this.getListAdapter().notifyDataSetChanged();
    }

    @Override
    public final void setSelectedMetricText(String text) {
        this.selectedMetricText.setText(text);
    }

    @Override
    public final void setActionModeTitle(String title) {
        // Requires showActionMode to have run, because actionMode is null before that.
        this.actionMode.setTitle(title);
    }

    @Override
    public void hideActionMode() {
        // actionMode is null until action mode has been shown once.
        if (this.actionMode != null) {
            this.actionMode.finish();
        }

    }

    @Override
    public final void openDrawer() {
        this.drawerLayout.openDrawer(8388613);
    }

    @Override
    public final void closeDrawer() {
        this.drawerLayout.closeDrawer(8388613);
    }

    @Override
    public final void setMetrics(List<BodyMetricDefinition> definitions, BodyMetricDefinition selectedDefinition) {
        BodyMetricAdapter adapter = this.getMetricAdapter();
        // The definitions list and the marked definition are replaced together before the refresh.
        adapter.definitions = definitions;
        adapter.selectedDefinition = selectedDefinition;
        adapter.notifyDataSetChanged();
        // Always sets the metric adapter, replacing the check-box list if it was showing.
        this.metricList.setAdapter(this.getMetricAdapter());
    }

    @Override
    public void setAccentColor(int color) {
        // One color is applied to the metric text, the fab's normal, pressed and ripple states,
        // and the chevron.
        this.selectedMetricText.setTextColor(color);
        this.fab.setColorNormal(color);
        this.fab.setColorPressed(color);
        this.fab.setColorRipple(color);
        this.selectedMetricChevron.setColorFilter(color);
    }

    @Override
    public final void setTabBackgroundColor(int color) {
        this.tabLayout.setBackgroundColor(color);
    }

    @Override
    public final void showDialog(FloatDialog dialog) {
        dialog.show();
    }

    @Override
    public final void showDeleteConfirmation(int count, OkCancelDialog.OkCancelListener listener) {
        // The count picks the plural form of the confirmation text.
        MessageDialog dialog = new MessageDialog(this.getContext(), R.string.delete,
            this.getResources().getQuantityString(R.plurals.bodymetric_delete_confirm, count));
        // The listener is set before show so the user's answer reaches it.
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * Both tabs show the entries.
     */
    @Override
    public void showContent() {
        // The current tab is left as it is; only the tab strip and swiping come back.
        this.tabLayout.setVisibility(View.VISIBLE);
        this.pager.setPagingEnabled(true);
    }

    /**
     * Without entries only the graph tab stays, which says that there is no data yet.
     */
    @Override
    public void showEmptyState() {
        // The graph tab is selected before paging is switched off, so the screen cannot be left on
        // the list tab.
        this.selectTab(0);
        this.tabLayout.setVisibility(View.GONE);
        this.pager.setPagingEnabled(false);
    }

    @Override
    public final void hideFab() {
        // Only a fab whose visibility equals 0 is hidden, so calling this again while it is hidden
        // does nothing.
        if (this.fab.getVisibility() == 0) {
            this.fab.hide(true);
        }
    }

    @Override
    public final void showFab() {
        // show is called without a visibility check.
        this.fab.show(true);
    }

    /**
     * Sorts the given list in place by the selected keys, so the caller's list is reordered and
     * must be modifiable. The adapter is only set again when it is not the current one.
     */
    @Override
    public final void setMetricList(Set<String> selectedKeys, List<BodyMetricDefinition> metrics) {
        MetricListAdapter adapter = this.getListAdapter();
        adapter.metrics = metrics;
        adapter.selectedKeys = selectedKeys;
        // The comparator reads the same set the adapter now holds; any change to that set during
        // the sort would break the ordering.
        MetricComparator comparator = new MetricComparator(adapter.selectedKeys);
        Collections.sort(adapter.metrics, comparator);
        adapter.notifyDataSetChanged();
        // Compared by reference, so the adapter is set again only when the drawer is showing the
        // metric adapter.
        if (this.metricList.getAdapter() != adapter) {
            this.metricList.setAdapter(adapter);
        }

    }

}
