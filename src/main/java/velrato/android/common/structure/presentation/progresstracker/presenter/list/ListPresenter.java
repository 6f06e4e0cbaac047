/*
 * Loads the stored entries of the selected body metric into an EntryListView and keeps a
 * multi-selection editing mode in step with events. bind makes seven subscriptions, then loads
 * once. Six come from ProgressTrackerEvents and one from ProgressTrackerEventBus. The shared
 * ProgressTrackerData state holds the metric store, the tier and the selected set. The selected
 * set is filled by SelectionHandler and emptied by clearAndReload, which also broadcasts a
 * selection reset. Redraw, metrics-changed, reload-requested and selection-changed all just
 * reload; reset clears only while editing, clear always clears.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter.list;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.CursorListMapper;

import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEventBus;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerData;
import velrato.android.common.structure.presentation.progresstracker.view.list.EntryListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Presenter responsible for displaying the {@link EntryListView}.
 */
public final class ListPresenter {
    /**
     * Holds the seven subscriptions made by each bind call.
     */
    public List<Subscription> subscriptions = new ArrayList<>();

    /**
     * The factory sets state, but view is not injected there; both must be set before bind, since
     * loadEntries reads them.
     */
    public ProgressTrackerData state;
    public EntryListView view;

    private ProgressTrackerEvents events = ProgressTrackerEvents.getInstance();
    private ProgressTrackerEventBus eventBus = ProgressTrackerEventBus.getInstance();

    public final void bind() {
        subscriptions.add(ProgressTrackerEvents.onRedraw(new ReloadAction()));
        subscriptions.add(ProgressTrackerEvents.onMetricsChanged(new ReloadAction()));
        // A reset leaves a list that is not in editing mode untouched.
        subscriptions.add(ProgressTrackerEvents.onReset(new Action1() {
            @Override
            public void call(Object event) {
                refreshIfEditing();
            }
        }));
        // Carries per-entry select and deselect events that drive editing mode.
        subscriptions.add(ProgressTrackerEventBus.subscribe(new SelectionHandler()));
        subscriptions.add(ProgressTrackerEvents.onClear(new Action1() {
            @Override
            public void call(Object event) {
                clearAndReload();
            }
        }));
        subscriptions.add(ProgressTrackerEvents.onReloadRequested(new Action1() {
            @Override
            public void call(Object event) {
                loadEntries();
            }
        }));
        subscriptions.add(ProgressTrackerEvents.onSelectionChanged(new Action1() {
            @Override
            public void call(Object event) {
                loadEntries();
            }
        }));
        // Fills the list right after subscribing, before any event arrives.
        loadEntries();
    }

    final void loadEntries() {
        // Fetch the non-deleted entries of the selected metric for the current user, newest first.
        String definitionKey = state.getBodyMetricDefinition().key;
        BodyMetricDatabase repository = state.metricStore;
        // Restricting to the current user id keeps other users' rows out of the list.
        int userId = BaseApplication.prefs.getUserId();
        SQLiteDatabase database = repository.database;
        String table = BodyMetricDatabaseSchema.getTableName();
        // IFNULL makes a null deleted flag count as 0, so rows with no flag still show and only
        // nonzero flags are filtered out; key and user id are bound as string arguments.
        String selection = String.format("%s == ? AND %s = ? AND IFNULL(%s, 0) == 0",
                BodyMetricDatabaseSchema.getTypeColumn(),
                BodyMetricDatabaseSchema.getUserIdColumn(),
                BodyMetricDatabaseSchema.getDeletedColumn());
        String[] selectionArgs = {definitionKey, String.valueOf(userId)};
        // CursorListMapper turns each row into a repository.bodyMetricType instance; sorting by
        // timestamp DESC puts the newest entry first.
        List<BodyMetric> entries = new CursorListMapper<>(repository.bodyMetricType).call(database.query(table, null, selection, selectionArgs,
                null, null, BodyMetricDatabaseSchema.getTimestampColumn() + " DESC"));
        // In the empty branch the add button is left as it was; only the non-empty branch sets it.
        if (entries.isEmpty()) {
            view.hideContent();
            view.showEmptyState();
        } else {
            view.showList();
            view.showTotals();
            view.setEntries(entries, state.getBodyMetricDefinition());
            // Read-only metrics, and Pro metrics without Pro, get no add button.
            if (state.getBodyMetricDefinition().readOnly
                || state.getBodyMetricDefinition().proOnly
                && state.preferences != Tier.PRO) {
                // Since && binds tighter than ||, readOnly alone hides the button, and proOnly
                // hides it only when preferences is not Tier.PRO.
                view.hideAddButton();
            } else {
                view.showAddButton();
            }
        }
    }

    /**
     * Clears the selection and reloads the entries when the view is in editing mode.
     */
    public final void refreshIfEditing() {
        // Outside editing mode this does nothing.
        if (view.isEditing()) {
            clearAndReload();
        }
    }

    /**
     * The order matters: the selection is emptied before the reload, and listeners learn of the
     * reset only after the list is rebuilt.
     */
    public final void clearAndReload() {
        state.entryList.selected.clear();
        loadEntries();
        ProgressTrackerEventBus.notifySelectionReset();
    }

    /**
     * Ignores the event and reloads from the database.
     */
    final class ReloadAction implements Action1 {
        @Override
        public final void call(Object event) {
            loadEntries();
        }
    }

    /**
     * Keeps state.entryList.selected in step with selection events from the bus. Editing starts
     * when an add brings getSelectedCount to 1. When a removal brings it to 0, editing ends through
     * refreshIfEditing.
     */
    private final class SelectionHandler implements Action1 {
        @Override
        public final void call(Object o) {
            // The bus must only deliver SelectionEvent objects here, or the cast throws
            // ClassCastException.
            ProgressTrackerEventBus.SelectionEvent event = (ProgressTrackerEventBus.SelectionEvent) o;
            BodyMetric metric = event.metric;
            if (event.selected) {
                state.entryList.selected.add(metric);
                // Editing starts only on the transition to one selected entry, e.g. selecting a
                // second entry gives 2 and starts nothing again.
                if (state.getSelectedCount() == 1) {
                    view.startEditing();
                    ProgressTrackerEventBus.notifySelectionStarted();
                }
            } else {
                state.entryList.selected.remove(metric);
                if (state.getSelectedCount() == 0) {
                    // Going from one selected entry to none ends editing through clearAndReload,
                    // which reloads and broadcasts a reset.
                    refreshIfEditing();
                }
            }

            // Only a single selected entry can be edited, so the edit button hides for more. It is
            // checked after every add or remove.
            if (state.getSelectedCount() > 1) {
                // Example: two selected entries hide the edit button, and deselecting one back to
                // 1 shows it again.
                view.hideEditButton();
            } else {
                view.showEditButton();
            }
        }
    }
}
