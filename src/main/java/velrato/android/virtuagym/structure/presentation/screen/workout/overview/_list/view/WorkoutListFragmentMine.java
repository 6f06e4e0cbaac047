/*
 * Shows the personal-workouts tab, reusing the base list behaviour with its own layout and adding
 * a button that creates a new plan and opens it in the editor. Non-pro users who already have a
 * personal plan get an upgrade dialog instead of a new plan. The new plan is built and saved off
 * the main thread, and the pending subscription is kept so onDestroy can cancel it.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.db.grouping.read.PlanDefinitionSaver;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanEditor;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.PersonalWorkoutListDataSource;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutPlanItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.BaseWorkoutListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.PersonalWorkoutListPresenter;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WorkoutListFragmentMine extends WorkoutListFragment {

    /**
     * Stores the selected day under the key that getSelectedDate reads, so every instance created
     * here has arguments.
     */
    public static WorkoutListFragmentMine newInstance(long date) {
        Bundle args = new Bundle();
        args.putLong("extra_selected_date", date);
        WorkoutListFragmentMine fragment = new WorkoutListFragmentMine();
        fragment.setArguments(args);
        return fragment;
    }

    public WorkoutListAdapter adapter;
    public DialogFactory dialogFactory;
    public PersonalWorkoutListPresenter presenter;
    public ColorScheme colorScheme;
    private Subscription addSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate because this class's onCreateView replaces the base one
        // and so skips its injection.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
        this.adapter.listener = new WorkoutListAdapter.ItemClickListener() {
            @Override
            public final void onItemClick(WorkoutPlanItem item) {
                WorkoutListFragmentMine.this.presenter.onItemClicked(item);
            }
        };
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super.onCreateView is not called, so this method repeats the base binding, click wiring
        // and RecyclerView setup with the personal layout.
        View view = inflater.inflate(R.layout.fragment_workout_list_mine, container, false);
        ButterKnife.bind(this, view);
        this.adapter.listener = new WorkoutListAdapter.ItemClickListener() {
            @Override
            public final void onItemClick(WorkoutPlanItem item) {
                WorkoutListFragmentMine.this.presenter.onItemClicked(item);
            }
        };
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mRecyclerView.setAdapter(this.adapter);
        return view;
    }

    @Override
    protected final BaseWorkoutListPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected final WorkoutListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops a create that is still running from opening the editor after the
        // fragment is gone.
        if (this.addSubscription != null) {
            this.addSubscription.unsubscribe();
            this.addSubscription = null;
        }
        super.onDestroy();
    }

    @OnClick({2131296398})
    public void onAddButtonClicked() {
        // presenter.view is this fragment once attachView has run, and its dialog factory and
        // router are used below.
        final WorkoutListFragmentMine fragment = this.presenter.view;
        // Non-pro accounts may keep one personal plan: with a count of 0 the plan is created, and
        // with 1 or more the dialog appears instead; pro accounts always go straight to creation.
        if (!this.presenter.dataSource.user.isProAccount() && PersonalWorkoutListDataSource.countPersonal() > 0) {
            MessageDialog messageDialog = fragment.dialogFactory.createTextDialog(R.string.become_pro_become_pro, R.string.workout_only_one_non_pro);
            messageDialog.setListener(new OkCancelDialog.OkCancelListener() {
                @Override
                public final void onOkClick(Dialog dialog) {
                    // OK closes the dialog and opens the upgrade screen, while cancel only closes
                    // it.
                    dialog.dismiss();
                    fragment.router.openBecomePro();
                }

                @Override
                public final void onCancelClick(Dialog dialog) {
                    dialog.cancel();
                }
            });
            messageDialog.show();
            return;
        }
        PlanEditor planEditor = this.presenter.dataSource.repository;
        // A null plan and the next sort index are zipped through the editor's PlanUpdateFunction,
        // and the result is passed to PlanDefinitionSaver. The work runs on the io scheduler, and
        // the result arrives on the main thread, where the editor opens for the saved plan's id
        // and the selected day. Errors go to ErrorLoggingAction.
        this.addSubscription = Single.zip(Single.just((Plan) null), planEditor.planRepository.getNextSortIndex(), planEditor.new PlanUpdateFunction()).flatMap(new PlanDefinitionSaver()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Plan>() {
            @Override
            public final void call(Plan newPlan) {
                WorkoutListFragmentMine.this.presenter.router.openWorkoutEditor(newPlan.id.longValue(), WorkoutListFragmentMine.this.presenter.view.getSelectedDate());
            }
        }, new ErrorLoggingAction());
    }
}
