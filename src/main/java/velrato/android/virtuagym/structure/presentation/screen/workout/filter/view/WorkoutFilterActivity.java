/*
 * Hosts the workout filter screen and acts as its view. onCreate injects the presenter, fills four
 * spinners and the equipment list, and restores the spinner positions from preferences. It then
 * reads the equipment column of every plan row, maps it through EquipmentMapFunc and
 * EquipmentCursorMapper, and hands the result to ItemsLoadedAction. The presenter's items list is
 * shared with the adapter, so reset and any change to an item's selected flag land on the same
 * objects the done action reads. Done saves the four positions and the names of unselected
 * equipment, then finishes with RESULT_OK; other menu items go to the base class without saving.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.ButterKnife;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.EquipmentCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.EquipmentMapFunc;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.FilterEquipmentItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.WorkoutFilterEquipmentItemRepository;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.ItemsLoadedAction;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.WorkoutFilterPresenter;
import velrato.shared.resources.ids.Ids;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public final class WorkoutFilterActivity extends BaseToolbarActivity implements FilterListView {

    /**
     * Set by the component injection in onCreate; every later use assumes it is non-null.
     */
    public WorkoutFilterPresenter mPresenter;
    private EquipmentListAdapter mAdapter;
    /**
     * Created on first lookup; maps view ids to found views.
     */
    private HashMap viewCache;
    /**
     * Holds only the equipment load; unsubscribed in onDestroy.
     */
    private Subscription loadSubscription;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_filter);

        // Must run before the presenter is used below, since mPresenter is filled here.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);

        ButterKnife.bind((Activity) this);
        // The toolbar is installed first so getSupportActionBar returns it; the title is set only
        // if an action bar exists.
        setSupportActionBar((BrandAwareToolbar) findCachedViewById(Ids.ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.workout_filter_title);
        }
        showCloseNavigation((BrandAwareToolbar) findCachedViewById(Ids.ViewIds.toolbar));
        Spinner sortBySpinner = (Spinner) findCachedViewById(Ids.ViewIds.sort_by_spinner);
        // Adapters are attached before the saved positions are restored; Spinner.setAdapter resets
        // the selection, so the reverse order would lose them.
        setupSpinner(sortBySpinner, R.array.workout_filter_options_sort_by);
        Spinner levelSpinner = (Spinner) findCachedViewById(Ids.ViewIds.level_spinner);
        setupSpinner(levelSpinner, R.array.workout_filter_options_level);
        Spinner goalSpinner = (Spinner) findCachedViewById(Ids.ViewIds.goal_spinner);
        setupSpinner(goalSpinner, R.array.workout_filter_options_goal);
        Spinner daySpinner = (Spinner) findCachedViewById(Ids.ViewIds.day_spinner);
        setupSpinner(daySpinner, R.array.workout_filter_options_days);

        mAdapter = new EquipmentListAdapter();
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(Ids.ViewIds.equipment_list);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this)));
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(Ids.ViewIds.equipment_list);
        // With no item animator, the redraw after notifyDataSetChanged changes rows in place
        // without change animations.
        recyclerView2.setItemAnimator((RecyclerView.ItemAnimator) null);
        RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(Ids.ViewIds.equipment_list);
        recyclerView3.setAdapter((RecyclerView.Adapter) mAdapter);
        ((Button) findCachedViewById(Ids.ViewIds.button_reset)).setOnClickListener((View.OnClickListener) (new ResetFiltersClickListener(this)));

        WorkoutFilterPresenter presenter = mPresenter;
        FilterListView view = (FilterListView) this;
        // The view must be set before the lines below, which call setters through presenter.mView.
        presenter.mView = view;
        // A missing key gives position 0, the first array entry.
        presenter.mView.setSortByPosition(BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_sort_by", 0));
        // Keys match the ones written on done; each value is an index into the string array given
        // to that spinner above.
        presenter.mView.setLevelPosition(BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_level", 0));
        presenter.mView.setGoalPosition(BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_goal", 0));
        presenter.mView.setDaysPosition(BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_days_a_week", 0));

        // Loads the equipment of all plans and shows it as filter items
        WorkoutFilterEquipmentItemRepository repository = presenter.mWorkoutFilterEquipmentItemRepository;
        QueryBuilder builder = new QueryBuilder();
        String[] selectColumns = new String[1];
        // One column, one table and no condition, so every plan row contributes its equipment
        // string.
        selectColumns[0] = PlanTable.getEquipmentColumn();
        QueryBuilder selectBuilder = builder.select(selectColumns);
        String[] fromTables = new String[1];
        fromTables[0] = PlanTable.getTableName();
        QueryBuilder.BuiltQuery query = selectBuilder.from(fromTables).build();
        Single<Cursor> cursorObservable = (new CursorQueryTask(query)).query();
        kotlin.jvm.functions.Function1 mapper = new EquipmentCursorMapper(repository);
        // The mapper runs on each emitted cursor and closes it itself, so nothing here closes it.
        Single mappedObservable = cursorObservable.map((Func1) (new EquipmentMapFunc(mapper)));
        // ioToMain means the result reaches ItemsLoadedAction on the main thread. Errors only go
        // to ErrorLoggingAction.
        // Kept outside the presenter's subscriptions, so onPause does not cancel it; onDestroy
        // releases it if it has not finished yet.
        loadSubscription = RxExtensionsKt.ioToMain(mappedObservable).subscribe((Action1) (new ItemsLoadedAction<Object>(presenter)), (Action1) (new ErrorLoggingAction()));
    }

    @Override
    protected final void onDestroy() {
        // Null when onCreate did not reach the subscribe call; unsubscribing before
        // super.onDestroy stops a pending result from reaching the presenter and views.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        WorkoutFilterPresenter presenter = mPresenter;
        // CompositeSubscription.clear unsubscribes and removes what is in the group but leaves it
        // usable for later additions; the equipment load is not in it.
        presenter.subscriptions.clear();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workout_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the done item saves: the four positions are written first, then the disabled
        // equipment, then the screen closes.
        if (item.getItemId() == R.id.action_done) {
            WorkoutFilterPresenter presenter = mPresenter;
            BaseApplication.prefs.setInt("usersettings.workout_filter_sort_by", presenter.mView.getSortByPosition());
            BaseApplication.prefs.setInt("usersettings.workout_filter_level", presenter.mView.getLevelPosition());
            BaseApplication.prefs.setInt("usersettings.workout_filter_goal", presenter.mView.getGoalPosition());
            BaseApplication.prefs.setInt("usersettings.workout_filter_days_a_week", presenter.mView.getDaysPosition());
            // Built only from loaded items: with Mat selected and Rope not, the set is {Rope};
            // before a non-empty load it is empty.
            Set<String> disabledEquipment = new HashSet<>();

            for (FilterEquipmentItem equipmentItem : presenter.items) {
                if (!equipmentItem.selected) {
                    disabledEquipment.add(equipmentItem.equipmentName);
                }
            }

            UserPreferences prefs = Virtuagym.prefs;
            prefs.setDisabledEquipment(disabledEquipment);
            // Goes through the view interface, which here is this activity's own finishSaved.
            presenter.mView.finishSaved();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getSortByPosition() {
        Spinner spinner = (Spinner) findCachedViewById(Ids.ViewIds.sort_by_spinner);
        // Spinner returns INVALID_POSITION, -1, when nothing is selected.
        return spinner.getSelectedItemPosition();
    }

    @Override
    public final void setSortByPosition(int sortPosition) {
        ((Spinner) findCachedViewById(Ids.ViewIds.sort_by_spinner)).setSelection(sortPosition);
    }

    @Override
    public final int getLevelPosition() {
        Spinner spinner = (Spinner) findCachedViewById(Ids.ViewIds.level_spinner);
        return spinner.getSelectedItemPosition();
    }

    @Override
    public final void setLevelPosition(int levelPosition) {
        ((Spinner) findCachedViewById(Ids.ViewIds.level_spinner)).setSelection(levelPosition);
    }

    @Override
    public final int getGoalPosition() {
        Spinner spinner = (Spinner) findCachedViewById(Ids.ViewIds.goal_spinner);
        return spinner.getSelectedItemPosition();
    }

    @Override
    public final void setGoalPosition(int goalPosition) {
        ((Spinner) findCachedViewById(Ids.ViewIds.goal_spinner)).setSelection(goalPosition);
    }

    @Override
    public final int getDaysPosition() {
        Spinner spinner = (Spinner) findCachedViewById(Ids.ViewIds.day_spinner);
        return spinner.getSelectedItemPosition();
    }

    @Override
    public final void setDaysPosition(int dayPosition) {
        ((Spinner) findCachedViewById(Ids.ViewIds.day_spinner)).setSelection(dayPosition);
    }

    @Override
    public final void showEquipmentHeader() {
        BrandAwareSubHeaderView header = (BrandAwareSubHeaderView) findCachedViewById(Ids.ViewIds.header);
        // Called only by ItemsLoadedAction after a non-empty load.
        header.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setFilterItems(List<FilterEquipmentItem> items) {
        EquipmentListAdapter adapter = mAdapter;
        // The list is kept by reference, so the adapter, the presenter and the done action share
        // the same item objects.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void finishSaved() {
        // This ends the activity after a save.
        this.setResult(RESULT_OK);
        // RESULT_OK is the only result set in this class.
        this.finish();
    }

    private final void setupSpinner(Spinner spinner, int stringArrayRes) {
        // No separate drop-down resource is set, so ArrayAdapter uses this one layout for both the
        // closed spinner and its list; rows are the string array in order.
        spinner.setAdapter((SpinnerAdapter) (new ArrayAdapter((Context) this, android.R.layout.simple_spinner_dropdown_item, (Object[]) this.getResources().getStringArray(stringArrayRes))));
    }

    // Looks up a view by id once and caches it for later calls
    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result is cached too, but get then returns null again, so an id missing from the
        // layout is searched on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Holds no state; its class defines only constructors, the byte one delegating to the private
     * one.
     */
    public static final WorkoutFilterActivity.Companion Companion = new WorkoutFilterActivity.Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
