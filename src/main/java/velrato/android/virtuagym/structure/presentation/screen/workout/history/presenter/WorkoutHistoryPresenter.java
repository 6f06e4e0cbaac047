/*
 * Loads the active user's workout history and drives the view with it. start runs one query over
 * plan instances joined to plan definitions, maps the rows to history items, and adds activity
 * counts through the repository's ListMapper. That work runs on the io scheduler. The result comes
 * back on the Android main thread, where an empty list shows the empty view and anything else
 * fills the list. The subscription goes into a shared CompositeSubscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryDependencies;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryView;

import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class WorkoutHistoryPresenter {
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public WorkoutHistoryDependencies repository;
    public WorkoutHistoryView view;
    public Navigator navigator;

    public final void start() {
        this.loadHistory();
    }

    protected final void loadHistory() {
        // Runs on the main thread because of observeOn below, so it may touch the view directly.
        Action1 onResult = new Action1() {
            @Override
            public final void call(Object o) {
                List result = (List) o;
                // Each branch toggles both views, so exactly one of the list and the empty view is
                // visible afterwards.
                if (result.isEmpty()) {
                    WorkoutHistoryPresenter.this.view.showEmptyView();
                    WorkoutHistoryPresenter.this.view.hideList();
                } else {
                    WorkoutHistoryPresenter.this.view.hideEmptyView();
                    WorkoutHistoryPresenter.this.view.showList();
                    WorkoutHistoryPresenter.this.view.setItems(result);
                }

            }
        };
        CompositeSubscription subscriptions = this.subscriptions;
        WorkoutHistoryRepository historyRepository = this.repository.repository;
        // The active user id is read once, when the query is built, and is fixed into the SQL
        // text.
        int userId = historyRepository.interactor.getActiveUserId();
        // Keeps the user's non-deleted instances whose definition, matched by remote or local id,
        // has a name. Rows are ordered by end date, newest first, and that order survives the
        // count step.
        String sql = "SELECT  plan_instance.plan_inst_id, plan_definition." + PlanTable.getThumbnailColumn() + ", plan_definition." + PlanTable.getNameColumn() + ", plan_instance._id, plan_instance.plan_inst_id, plan_instance.start_date, plan_instance.remote_plan_definition_id, plan_instance.end_date FROM plan_instance AS plan_instance LEFT JOIN " + PlanTable.getTableName() + " AS plan_definition ON (plan_instance.remote_plan_definition_id = plan_definition." + PlanTable.getPlanIdColumn() + " OR plan_instance.local_plan_definition_id = plan_definition." + PlanTable.getIdColumn() + ") WHERE plan_instance.user_id = " + userId + " AND plan_instance." + PlanTable.getDeletedColumn() + " = 0 AND plan_definition." + PlanTable.getNameColumn() + " IS NOT NULL ORDER BY plan_instance.end_date DESC";
        QueryBuilder.BuiltQuery query = (new QueryBuilder()).rawQuery(sql).build();
        // flatMap swaps the item list for the zipped Single that emits the same items with their
        // counts filled in.
        Single historyObservable = historyRepository.loadWorkoutHistory(query).flatMap(historyRepository.new ListMapper());
        Single scheduledObservable = historyObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Errors go to ErrorLoggingAction instead of the result handler, so a failed load leaves
        // the view as it was.
        subscriptions.add(scheduledObservable.subscribe(onResult, new ErrorLoggingAction()));
    }
}
