/*
 * Shows the equipment list as a picker and acts as the presenter's view. onCreate binds the views,
 * injects dependencies, gives itself to the presenter and starts a background query. The query's
 * items go to ItemsLoadedAction on the main thread. Row clicks reach ItemClickAction only between
 * onResume and onPause. A choice ends the screen with RESULT_OK and two result extras: the
 * equipment key and its display name.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.EquipmentFilter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterItem;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterLoader;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterManager;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter.FilterEquipmentPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter.ItemClickAction;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter.ItemsLoadedAction;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FilterEquipmentActivity extends BaseToolbarActivity implements FilterEquipmentView {
    public FilterEquipmentAdapter adapter;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    public FilterEquipmentPresenter presenter;
    private Subscription loadSubscription;

    /**
     * The key stored here is read back by getSelectedEquipmentKey to preselect and scroll to the
     * row.
     */
    public static Intent createIntent(Context context, String selectedEquipmentKey) {
        Intent intent = new Intent(context, FilterEquipmentActivity.class);
        intent.putExtra("extra_selected_equipment_key", selectedEquipmentKey);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_filter_equipment);
        // Binding must run before the next lines use mToolbar and, later, mList.
        ButterKnife.bind(this);
        // Injection fills `presenter` and `adapter`, both used below and in later callbacks, so it
        // must run before either is read.
        ActivityComponents.createFragmentComponent(this).inject(this);
        this.setSupportActionBar(this.mToolbar);
        this.getSupportActionBar().setTitle(R.string.activity_filter_equipment_title);

        this.showBackNavigation(this.mToolbar);
        FilterEquipmentPresenter presenter = this.presenter;
        Intrinsics.checkParameterIsNotNull(this, "view");
        // Set before the query starts, so ItemsLoadedAction can reach this view when results
        // arrive.
        presenter.view = this;
        CompositeSubscription subscriptions = presenter.subscriptions;
        EquipmentFilterManager model = presenter.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }

        EquipmentFilterLoader loader = model.loader;
        // Both loader flags are set before the subscription below starts, so they are in place
        // when its items function runs.
        loader.includeAll = true;
        loader.includeNone = true;

        QueryBuilder queryBuilder = new QueryBuilder();
        String[] columns = new String[2];
        columns[0] = ActivityDefinitionTable.getEquipmentColumn();
        columns[1] = ActivityDefinitionTable.getEquipmentNameColumn();
        QueryBuilder selectBuilder = queryBuilder.select(columns);
        String[] tables = new String[1];
        tables[0] = ActivityDefinitionTable.getTableName();
        // Selects only the equipment key and name columns from the activity definitions table.
        QueryBuilder.BuiltQuery query = selectBuilder.from(tables).build();

        // Kept outside the presenter's subscriptions, so onPause does not cancel it; onDestroy
        // releases it if it has not finished yet.
        // Load errors only go to ErrorLoggingAction.
        this.loadSubscription = new CursorQueryTask(query).query().map(loader.new EquipmentItemsFunc((byte) 0)).map(new EquipmentFilterManager.LoadedItemsStore(model))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) new ItemsLoadedAction(presenter), (Action1) new ErrorLoggingAction());
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before the subscription was made.
        if (this.loadSubscription != null) {
            this.loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FilterEquipmentPresenter presenter = this.presenter;
        CompositeSubscription subscriptions = presenter.subscriptions;
        if (presenter.bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
        }

        // A new click subscription is made on each resume. Clearing it in onPause stops paused
        // clicks from being handled and stops subscriptions piling up over repeated resumes.
        subscriptions.add(EquipmentFilter.subscribe((Action1) new ItemClickAction(presenter)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.presenter.subscriptions.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_filter_equipment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reset menu entry takes the same path as clicking the selected row again: it picks
        // all equipment and finishes.
        if (item.getItemId() == R.id.reset) {
            this.presenter.showAllEquipment();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showItems(List<EquipmentFilterItem> items) {
        // The whole list is replaced, not merged.
        this.adapter.items = items;
        this.adapter.notifyDataSetChanged();
        // The layout manager and adapter are attached only on the first call. Later calls just
        // refresh the adapter set above.
        if (this.mList.getAdapter() == null) {
            this.mList.setLayoutManager(new LinearLayoutManager(this));
            this.mList.setAdapter(this.adapter);
        }

    }

    @Override
    public final String getSelectedEquipmentKey() {
        // Returns null when the screen was started without this extra.
        return this.getIntent().getStringExtra("extra_selected_equipment_key");
    }

    @Override
    public final void refreshList() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void scrollToPosition(int position) {
        this.mList.scrollToPosition(position);
    }

    @Override
    public final void finishWithResult(String key, String name) {
        // Reuses the launching intent, so the result also carries the original selected-key extra
        // next to the two new ones.
        Intent intent = this.getIntent();
        intent.putExtra("result_data_equipment_key", key);
        intent.putExtra("result_data_equipment_name", name);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out animation is applied on every call to finish here, including the one from
        // finishWithResult.
        this.overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }
}
