/*
 * Shows the user's workout history as a list, with a message when there is none, and lets the user
 * delete an entry or open a workout overview. The presenter drives the screen through the
 * WorkoutHistoryView methods implemented here. The adapter's remove callback goes through the
 * presenter's view back to confirmDelete. That method marks the plan instance deleted off the main
 * thread and then asks the presenter to reload. The presenter's view is set in onCreate before
 * onResume calls start, and the presenter's subscriptions are cleared in onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class WorkoutHistoryActivity extends BaseToolbarActivity implements WorkoutHistoryView {
    @Inject public WorkoutHistoryPresenter mPresenter;
    @Inject public WorkoutHistoryAdapter mAdapter;
    @Inject public DialogFactory mDialogFactory;
    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(R.id.no_content) NoContentView mNoContentView;
    @BindView(R.id.list) RecyclerView mList;
    @BindView(R.id.fab) FloatingActionButton mFab;

    /**
     * The intent carries no extras, so the screen takes no arguments.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WorkoutHistoryActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the toolbar, list, empty
        // view and button in it. Injection follows so that mAdapter, mPresenter and mDialogFactory
        // exist before they are used below.
        setContentView(R.layout.activity_workout_history);
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);

        // getSupportActionBar only returns this toolbar after setSupportActionBar, so the title
        // has to be set after this call.
        setSupportActionBar(mToolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(R.string.activity_workout_history_title);
        showBackNavigation(mToolbar);
        mNoContentView.hideImage();
        mNoContentView.setText(R.string.no_workouts_in_history);

        // The callback goes through mPresenter.view instead of calling confirmDelete directly. It
        // only runs on a click, and by then the assignment at the end of onCreate has set that
        // view to this activity.
        mAdapter.mRemoveListener = new WorkoutHistoryItemViewHolder.OnRemoveClickListener() {
            @Override
            public void onRemoveClicked(WorkoutHistoryItem item) {
                mPresenter.view.confirmDelete(item);
            }
        };
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(mAdapter);
        mPresenter.view = this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so the list is reloaded when the user returns from another
        // screen, not only on first launch.
        mPresenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This drops everything the presenter is subscribed to, including a reload queued by
        // confirmDelete, so no result is delivered while the screen is paused.
        mPresenter.subscriptions.clear();
    }

    @Override
    public void finish() {
        super.finish();
        // It is called after super.finish so that the closing screen slides out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public void showEmptyView() {
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mList.setVisibility(View.GONE);
    }

    @Override
    public void setItems(List<WorkoutHistoryItem> items) {
        // The adapter takes this list object itself, not a copy, and notifyDataSetChanged redraws
        // every row.
        mAdapter.mItems = items;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void confirmDelete(final WorkoutHistoryItem item) {
        // A new warning dialog is built for each request. Both buttons cancel it, and only OK
        // starts the deletion.
        MessageDialog dialog = mDialogFactory.createTextDialog(R.string.warning, R.string.workout_history_delete_plan_instance_warning);
        dialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                // The presenter and the id are captured in locals for the asynchronous chain
                // below.
                WorkoutHistoryPresenter presenter = mPresenter;
                Long planInstanceLocalId = item.localId;
                // The instance is marked deleted and dirty on the io scheduler; the next sync
                // deletes it on the server (DeletedPlanInstanceSync) and then removes the row.
                Single planInstanceDeletion = PlanInstanceWriter.markDeleted(planInstanceLocalId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // On success the presenter starts again, which reloads the list without the
                // deleted entry. An error is only logged and the list is left unchanged.
                Subscription subscription = planInstanceDeletion.subscribe(result -> presenter.start(), new ErrorLoggingAction());
                // The subscription is added to the presenter's subscriptions so that onPause
                // unsubscribes it if the screen pauses before the deletion finishes.
                presenter.subscriptions.add(subscription);
                dialog.cancel();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.fab) public void onFabClicked() {
        // Opens the workout overview for the current moment.
        mPresenter.navigator.openWorkoutOverview(DateTime.now());
    }

}
