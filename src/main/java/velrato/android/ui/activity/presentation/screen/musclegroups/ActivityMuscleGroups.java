/*
 * Shows the muscle groups used by one activity definition, and reloads them whenever the playlist
 * moves to a new item. newInstance stores the definition id in the fragment arguments. onResume
 * loads that id and subscribes to PlaylistEvents, and each item emitted loads its own definition
 * id through loadActivityDefinition. Each load goes straight to the repository held by the
 * widget's presenter and hands the result to an ActivityLoadedHandler. The load's subscription is
 * kept in the presenter, so the next load or onPause can cancel it, and onResume sets everything
 * up again.
 */
package velrato.android.ui.activity.presentation.screen.musclegroups;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.library.base.resources.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.playback.PlaylistItem;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.interactor.MuscleGroupsInteractor;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.ActivityLoadedHandler;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsPresenter;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsUsed;

public class ActivityMuscleGroups extends Fragment {

    /**
     * Argument key that holds the definition id. loadActivityDefinition overwrites it, so a resume
     * reloads the most recently shown definition.
     */
    private static final String EXTRA_ACTIVITY_DEFINITION_ID = "extra_activity_definition_id";

    @BindView(R.id.used_muscles_widget) MuscleGroupsUsed mUsedMusclesWidget;

    public PlaylistEvents mEventBus;
    /**
     * Holds the playlist subscription made in onResume. onPause uses clear rather than unsubscribe
     * because a CompositeSubscription stays usable after clear, and the next onResume adds to it
     * again.
     */
    private rx.subscriptions.CompositeSubscription mSubscriptions = new rx.subscriptions.CompositeSubscription();

    public static ActivityMuscleGroups newInstance(long activityDefinitionRemoteId) {
        ActivityMuscleGroups muscleGroups = new ActivityMuscleGroups();
        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_ACTIVITY_DEFINITION_ID, activityDefinitionRemoteId);
        muscleGroups.setArguments(arguments);
        return muscleGroups;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponents.createActivityComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_activity_muscle_groups, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        long activityDefinitionRemoteId = getArguments().getLong(EXTRA_ACTIVITY_DEFINITION_ID);
        loadActivityDefinition(activityDefinitionRemoteId);

        mSubscriptions.add(PlaylistEvents.subscribeItem(new rx.functions.Action1<PlaylistItem>() {
            @Override
            public void call(PlaylistItem playlistItem) {
                // Example: the fragment was created for id 42 and the playlist emits an item whose
                // definition id is 57. Then 57 is loaded and written to the arguments, so a pause
                // and resume loads 57, not 42.
                long activityDefinitionRemoteId = playlistItem.activityInfo.activityDefinition.id;
                loadActivityDefinition(activityDefinitionRemoteId);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        mUsedMusclesWidget.presenter.subscriptions.clear();
        mSubscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUsedMusclesWidget.presenter.view.clear();
    }

    void loadActivityDefinition(long activityDefinitionRemoteId) {
        getArguments().putLong(EXTRA_ACTIVITY_DEFINITION_ID, activityDefinitionRemoteId);
        MuscleGroupsPresenter presenter = mUsedMusclesWidget.presenter;
        // stop any earlier load
        presenter.subscriptions.clear();
        MuscleGroupsInteractor interactor = presenter.interactor;
        ActivityDefinitionRepository repository = interactor.repository;
        rx.Single<ActivityDefinition> activityDefinition = repository.getById(activityDefinitionRemoteId);
        rx.Subscription subscription = RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(activityDefinition),
                new ActivityLoadedHandler(presenter));
        // Kept in the presenter's set so that the clear above, onPause and the next call can stop
        // it. Only the most recent load can reach the handler.
        presenter.subscriptions.add(subscription);
    }
}
