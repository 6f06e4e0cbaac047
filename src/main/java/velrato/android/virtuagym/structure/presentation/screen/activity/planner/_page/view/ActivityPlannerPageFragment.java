/*
 * Shows one activity for planning, either into a calendar day or into a workout plan day, and
 * saves it when the add button is pressed. The factory methods put a BrowserMode and a nested data
 * bundle in the arguments, and isWorkoutFlow and the getters read them back. onViewCreated builds
 * the summary load without subscribing to it; onResume subscribes through the presenter's
 * subscription set, and onPause clears that set. Loaded and pushed summaries pass through the
 * presenter and interactor, and the add button saves the workout of interactor.plannedActivity.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor.ActivityPlannerInteractor;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.ActivityAddedAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.ActivityPlannerPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.ShowActivityAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.UpdatePlannedActivityAction;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityPlannerPageFragment extends Fragment implements ActivityPlannerView {

    /**
     * These are argument keys: FLOW_TYPE holds the BrowserMode, and FLOW_DATA holds the nested
     * bundle with the per-flow values below.
     */
    private static final String FLOW_TYPE = "extra_flow_type";
    private static final String FLOW_DATA = "extra_flow_data";

    /**
     * These keys live inside the FLOW_DATA bundle. Only newInstanceForDay writes the day
     * timestamp, and only newInstanceForWorkout writes the two plan keys.
     */
    private static final String DATA_DAY_TIMESTAMP = "extra_for_day_timestamp_in_millis";
    private static final String DATA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id";
    private static final String DATA_PLAN_DEFINITION_DAY_ID = "extra_plan_definition_day_id";
    private static final String DATA_ACTIVITY_DEFINITION_ID = "extra_activity_definition_remote_id";

    @BindView(R.id.video) ActivityVideoView mVideoView;
    @BindView(R.id.activity_metadata) ActivityMetadataView mMetadataView;
    @BindView(R.id.add_activity_button) Button mAddActivity;

    public ImageLoader imageLoader;
    public Navigator navigator;
    public ActivityPlannerPresenter presenter;

    /**
     * The pending summary load built in onViewCreated. It becomes null once a summary has been
     * shown, so later resumes skip the load.
     */
    private Single<ActivitySummary> mSummaryLoad;

    /**
     * Calendar flow stores the day as epoch millis, which getDay turns back into a DateTime. The
     * plan ids are left out, so their getters return 0.
     */
    public static ActivityPlannerPageFragment newInstanceForDay(long activityDefinitionId, DateTime day) {
        Bundle bundle = new Bundle();
        bundle.putLong(ActivityPlannerPageFragment.DATA_ACTIVITY_DEFINITION_ID, activityDefinitionId);
        bundle.putLong(ActivityPlannerPageFragment.DATA_DAY_TIMESTAMP, day.getMillis());
        return newInstance(BrowserMode.CALENDAR, bundle);
    }

    /**
     * Workout flow stores no day timestamp, so in this flow getDay falls back to the current time.
     */
    public static ActivityPlannerPageFragment newInstanceForWorkout(long activityDefinitionId, long planDefinitionLocalId, int planDefinitionDayId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ActivityPlannerPageFragment.DATA_ACTIVITY_DEFINITION_ID, activityDefinitionId);
        bundle.putLong(ActivityPlannerPageFragment.DATA_PLAN_DEFINITION_LOCAL_ID, planDefinitionLocalId);
        bundle.putInt(ActivityPlannerPageFragment.DATA_PLAN_DEFINITION_DAY_ID, planDefinitionDayId);
        return newInstance(BrowserMode.WORKOUT, bundle);
    }

    /**
     * The flow data is nested as its own bundle so that getFlowData can fetch every per-flow value
     * in one step, and the mode is stored as a Serializable enum.
     */
    @NonNull
    private static ActivityPlannerPageFragment newInstance(BrowserMode flowType, Bundle flowData) {
        Bundle args = new Bundle();
        args.putSerializable(FLOW_TYPE, flowType);
        args.putBundle(FLOW_DATA, flowData);

        ActivityPlannerPageFragment f = new ActivityPlannerPageFragment();
        f.setArguments(args);
        return f;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before onViewCreated and onResume read presenter, navigator and
        // the presenter's collaborators.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_activity_planner, container, false);
        // Binds the @BindView fields and the click handler through
        // ActivityPlannerPageFragment_ViewBinding.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ActivityPlannerPresenter presenter = this.presenter;
        // The view must be attached before the isWorkoutFlow calls below, because they go through
        // presenter.view.
        presenter.view = this;

        if (presenter.view.isWorkoutFlow()) {
            presenter.view.setAddButtonText(presenter.resources.getString(R.string.workoutdetails_add_to_workout));
        } else {
            presenter.view.setAddButtonText(presenter.resources.getString(R.string.workoutdetails_add_to_calendar));
        }

        Single<ActivitySummary> activitySummaryObservable;

        if (presenter.view.isWorkoutFlow()) {
            ActivityPlannerInteractor interactor = presenter.interactor;

            long activityDefinitionId = presenter.view.getActivityDefinitionId();
            long planDefinitionLocalId = presenter.view.getPlanDefinitionLocalId();
            int planDefinitionDayId = presenter.view.getPlanDefinitionDayId();

            // Load the activity summary for the plan definition day
            WorkoutSetRepository repo = interactor.repository;
            // Zips three sources: the activity definition's set, its latest set list, and the next
            // order within the plan day. WorkoutSetBuilder combines the three results into one
            // summary for that plan and day.
            activitySummaryObservable = interactor.withSchedulers(Single.zip(
                    repo.setProvider.getById(activityDefinitionId),
                    repo.setListProvider.getLatestByActivityDefinitionId(activityDefinitionId),
                    repo.setListProvider.getNextOrderForPlanInstance(planDefinitionLocalId, planDefinitionDayId),
                    repo.new WorkoutSetBuilder(planDefinitionLocalId, planDefinitionDayId)));
        } else {
            ActivityPlannerInteractor interactor = presenter.interactor;
            long activityDefinitionId = presenter.view.getActivityDefinitionId();
            DateTime day = presenter.view.getDay();

            // Load the activity summary for the given date
            WorkoutSetRepository workoutSetRepo = interactor.repository;
            // Calendar flow builds the summary from the activity definition and the day given by
            // getDay, which is the current time when no timestamp was passed.
            activitySummaryObservable = interactor.withSchedulers(workoutSetRepo.createForDate(activityDefinitionId, day));
        }

        // Subscribed in onResume until a summary has been shown
        mSummaryLoad = activitySummaryObservable;
    }

    @Override public void onResume() {
        super.onResume();

        // Keep the planned activity up to date with the emitted summaries
        ActivityPlannerPresenter presenter = this.presenter;

        // Reactively show all activity data
        if (mSummaryLoad != null) {
            // A new ShowActivityAction is created on each resume and wrapped so that the pending
            // load is cleared before the view is updated.
            final ShowActivityAction show = new ShowActivityAction(presenter);
            presenter.subscriptions.add(mSummaryLoad.subscribe(new Action1<ActivitySummary>() {
                @Override public void call(ActivitySummary activitySummary) {
                    // The field is cleared only on success, and ErrorLoggingAction cannot reach
                    // this private field. A failed load therefore stays pending and is subscribed
                    // again on the next resume.
                    mSummaryLoad = null;
                    show.call(activitySummary);
                }
            }, new ErrorLoggingAction()));
        }

        // This subscribes to strength set pushes on every resume. The subscription joins the
        // presenter's set, so onPause ends it, and each push replaces the planned activity.
        Subscription subscription = StrengthSetEvents.subscribeToPushes(new UpdatePlannedActivityAction(presenter));
        presenter.subscriptions.add(subscription);

        // Open the pro upgrade when the video view asks for it
        mVideoView.setListener(new VideoView.VideoPlayerListener() {
            // The listener is set again on each resume, and a pro request from the video opens the
            // upgrade screen through the injected navigator.
            @Override public void onProRequested() {
                navigator.openBecomePro();
            }
        });
    }

    @Override public void onPause() {
        super.onPause();
        // Runs on every pause. onResume subscribes again and restarts an unfinished summary load,
        // but does not reload an already shown video.
        presenter.subscriptions.clear();
        mVideoView.release();
    }

    @Override public long getActivityDefinitionId() {
        // No default is given here, so a missing id reads as 0.
        return getFlowData().getLong(DATA_ACTIVITY_DEFINITION_ID);
    }

    @Override public DateTime getDay() {
        // A value of -1 marks a missing timestamp, and any value not above 0, including an
        // epoch-zero timestamp, falls back to now. For example, the workout flow stores no
        // timestamp, so millis is -1 and DateTime.now() is returned.
        long millis = getFlowData().getLong(DATA_DAY_TIMESTAMP, -1);
        if (millis > 0) {
            return DateTime.ofMillis(millis);
        }

        return DateTime.now();
    }

    @Override public long getPlanDefinitionLocalId() {
        // Returns 0 when the key is absent, as it is in the calendar flow.
        return getFlowData().getLong(DATA_PLAN_DEFINITION_LOCAL_ID, 0);
    }

    @Override public int getPlanDefinitionDayId() {
        return getFlowData().getInt(DATA_PLAN_DEFINITION_DAY_ID, 0);
    }

    private Bundle getFlowData() {
        // This depends on arguments set by one of the factory methods; a fragment created any
        // other way has no arguments, and this call would fail.
        return getArguments().getBundle(FLOW_DATA);
    }

    @Override public void showVideo(ActivitySummary activitySummary) {
        mVideoView.playActivityInfo(activitySummary);
    }

    @Override public void showMetadata(ActivitySummary activitySummary) {
        mMetadataView.bindActivity(activitySummary);
    }

    @Override public void setAddButtonText(String text) {
        mAddActivity.setText(text);
    }

    @Override
    public void finishWithResultOk() {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, for example when the save
        // completes after the screen has gone. In that case nothing is done.
        if (activity == null) {
            return;
        }
        // RESULT_OK tells the calling screen that the activity was added before this screen
        // closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override public boolean isWorkoutFlow() {
        // Enum constants keep their identity through serialization, so == works here. A missing
        // FLOW_TYPE reads as null and counts as calendar flow.
        return getArguments().getSerializable(FLOW_TYPE) == BrowserMode.WORKOUT;
    }

    @Override
    public void showCalendarMetadata() {
        mMetadataView.enableDetails();
    }

    @Override
    public void showWorkoutMetadata() {
        mMetadataView.disableDetails();
    }

    /**
     * Despite its name, this handles both flows. The click is ignored until a summary has been
     * stored in plannedActivity, either by the load or by a push.
     */
    @OnClick(R.id.add_activity_button) protected void onAddToCalendarClicked() {
        ActivityPlannerPresenter presenter = this.presenter;
        if (presenter.interactor.plannedActivity == null) {
            return;
        }
        // The workout is saved on the io scheduler, and ActivityAddedAction runs on the main
        // thread. This subscription is not added to presenter.subscriptions, so onPause does not
        // cancel a save in progress.
        ActivityInstanceWriter.save(presenter.interactor.plannedActivity.workout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityAddedAction(presenter), new ErrorLoggingAction());
    }

}
