/*
 * Shows one activity's video and metadata on a workout detail page and lets the user schedule the
 * activity's plan. newInstance stores the activity id and selected date as arguments; onCreate
 * injects dependencies; onViewCreated makes this fragment the presenter's view, turns off metadata
 * details and editing, and starts load. load chains activity lookup, plan lookup and plan storage
 * into the interactor, then shows the activity on the main thread. onPause cancels that chain and
 * releases the video, and onResume restarts it when nothing is pending. The add button opens the
 * schedule dialog only once a plan is stored, and confirming it schedules workouts and then tracks
 * and navigates.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.model.WorkoutDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.presenter.WorkoutDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutScheduleInteractor;
import velrato.android.virtuagym.structure.presentation.widget.dialog.schedule.ScheduleWorkoutDialog;

import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class WorkoutDetailActivityPageFragment extends Fragment implements WorkoutDetailView {

    @BindView(R.id.video) ActivityVideoView mVideoView;
    @BindView(R.id.activity_metadata) ActivityMetadataView mMetadataView;
    @BindView(R.id.add_workout_button) View mButton;

    @Inject public WorkoutDetailPresenter presenter;
    @Inject public ImageLoader imageLoader;
    @Inject public Navigator navigator;

    /**
     * The two keys here must match the ones read by getActivityLocalId and getSelectedDate; the
     * date travels as epoch milliseconds.
     */
    public static WorkoutDetailActivityPageFragment newInstance(long activityLocalId, DateTime selectedDate) {
        Bundle extras = new Bundle();
        extras.putLong("extra_activity_local_id", activityLocalId);
        extras.putLong("extra_selected_date", selectedDate.getMillis());
        WorkoutDetailActivityPageFragment fragment = new WorkoutDetailActivityPageFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish here, before onViewCreated and onResume read presenter and
        // navigator.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_workout_detail_activity, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WorkoutDetailPresenter detailPresenter = presenter;
        // Assigned before load so the display callback has a view; all later view calls go through
        // this field.
        detailPresenter.view = this;
        detailPresenter.view.disableMetadataDetails();
        detailPresenter.view.disableMetadataEditing();
        // On first start onResume then finds this subscription in the set and does not load a
        // second time.
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the load again if onPause cancelled it before it finished.
        if (!presenter.subscriptions.hasSubscriptions()) {
            load();
        }
        // Set on every resume; a pro request from the video opens the upgrade screen.
        mVideoView.setListener(new VideoView.VideoPlayerListener() {
            @Override
            public void onProRequested() {
                navigator.openBecomePro();
            }
        });
    }

    /**
     * flatMap is needed because LoadPlanFunction returns the repository's plan stream; map then
     * swaps the plan for the stored summary, so ShowActivityAction receives an ActivitySummary. An
     * error before StorePlanFunction runs is only logged and leaves interactor.plan unset by this
     * load, so the add button stays inert.
     */
    private void load() {
        WorkoutDetailPresenter detailPresenter = presenter;
        long activityLocalId = getActivityLocalId();
        WorkoutDetailInteractor interactor = detailPresenter.interactor;
        // Loads the activity, then its plan, and shows the activity on the main thread
        Subscription subscription = interactor.repository.load(activityLocalId)
                .flatMap(new WorkoutDetailInteractor.LoadPlanFunction(interactor))
                .map(new WorkoutDetailInteractor.StorePlanFunction(interactor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkoutDetailPresenter.ShowActivityAction(detailPresenter), new ErrorLoggingAction());
        // Kept in the presenter's set so onPause can cancel it and onResume can tell a load is
        // present.
        detailPresenter.subscriptions.add(subscription);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a load still in flight, so its result never reaches this paused view.
        presenter.subscriptions.clear();
        mVideoView.release();
    }

    @Override
    public long getActivityLocalId() {
        // Returns -1 when the argument is absent.
        return getArguments().getLong("extra_activity_local_id", -1);
    }

    @Override
    public void showVideo(ActivitySummary summary) {
        mVideoView.playActivityInfo(summary);
    }

    @Override
    public void showMetadata(ActivitySummary summary) {
        mMetadataView.bindActivity(summary);
    }

    @Override
    public void disableMetadataEditing() {
        mMetadataView.disableClickable();
    }

    @Override
    public void disableMetadataDetails() {
        mMetadataView.disableDetails();
    }

    @Override
    public DateTime getSelectedDate() {
        long selectedDateMilliseconds = getArguments()
                .getLong("extra_selected_date", System.currentTimeMillis());
        return DateTime.ofMillis(selectedDateMilliseconds);
    }

    @Override
    public void showAddWorkoutDialog(Plan plan, DateTime selectedDate) {
        // plan.id is unboxed, so a null id throws NullPointerException.
        final ScheduleWorkoutDialog addWorkoutDialog = ScheduleWorkoutDialog.create(
                selectedDate,
                plan.id.longValue(),
                plan.name,
                plan.perWeek,
                plan.repeat
        );

        // Attached before show, so the dialog has it when the user confirms.
        addWorkoutDialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WorkoutDetailPresenter detailPresenter = presenter;
                // Read from the dialog at click time, so these are the user's chosen values rather
                // than the selectedDate passed in.
                DateTime startDate = addWorkoutDialog.startDate;
                DateTime endDate = addWorkoutDialog.endDate;
                Set<Integer> selectedDays = addWorkoutDialog.selectedDays;
                WorkoutDetailInteractor interactor = detailPresenter.interactor;
                // Reads interactor.plan at click time. This subscription is not added to
                // presenter.subscriptions, so onPause does not cancel it.
                new WorkoutScheduleInteractor().scheduleWorkouts(interactor.plan, startDate, endDate, selectedDays)
                        .subscribe(new WorkoutDetailPresenter.WorkoutAddedAction(detailPresenter, startDate),
                                new ErrorLoggingAction());
            }
        };

        // Shown through the fragment manager so the dialog is managed by it rather than by this
        // fragment.
        ScheduleWorkoutDialog.show(getFragmentManager(), addWorkoutDialog);
    }

    @OnClick(R.id.add_workout_button)
    protected void onAddWorkoutClicked() {
        WorkoutDetailPresenter detailPresenter = presenter;
        Plan plan = detailPresenter.interactor.plan;
        // Clicks before the plan has loaded, or after a failed load, do nothing.
        if (plan != null) {
            // Goes through presenter.view, which is this fragment, with the date from the
            // arguments.
            detailPresenter.view.showAddWorkoutDialog(plan, detailPresenter.view.getSelectedDate());
        }
    }
}
