package velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter$1;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter$3;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter$4;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter$5;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter$6;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlayerPresenter$7;
import velrato.android.ui.activity.presentation.screen.activity.player.view.PlayerView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataState;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog.OnSkipListener;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Fragment for one activity page of the player; it acts as the PlayerView for the injected
 * presenter and forwards its lifecycle to it.
 */
public class ActivityPlayerPageFragment extends Fragment implements PlayerView {

    @Inject
    public Navigator navigator;

    @BindView(R.id.video)
    ActivityVideoView mVideoView;

    @BindView(R.id.activity_metadata)
    ActivityMetadataView mMetadataView;

    @Inject
    public ImageLoader imageLoader;

    @Inject
    public PlayerPresenter presenter;

    /**
     * Both ids go into the arguments so the page can be rebuilt from them; getStartTime and
     * getEndTime read them back.
     */
    public static ActivityPlayerPageFragment newInstance(long localId, long remoteId) {
        Bundle extras = new Bundle();
        extras.putLong("extra_activity_local_id", localId);
        extras.putLong("extra_activity_definition_remote_id", remoteId);

        ActivityPlayerPageFragment pageFragment = new ActivityPlayerPageFragment();
        pageFragment.setArguments(extras);
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run here, before onViewCreated and onResume touch navigator and
        // presenter, or those fields are still null.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_player, container, false);
        ButterKnife.bind(this, view);
        // Must follow the bind, since mVideoView is only set by ButterKnife.
        mVideoView.playRequested = true;

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attach this view to the presenter and load the page's activity
        presenter.view = this;
        // This works only because presenter.view was set on the line above; each value is -1 when
        // the argument is absent.
        long localId = presenter.view.getStartTime();
        long remoteId = presenter.view.getEndTime();
        PlayerPresenter$1 onActivityLoaded = new PlayerPresenter$1(presenter);
        Subscription loadSubscription = presenter.activityLoader.load(localId, remoteId)
                .subscribe(onActivityLoaded, new ErrorLoggingAction());
        // Kept in the same handler as the resume subscriptions, so onPause also ends a load that
        // is still running.
        presenter.subscriptionHandler.add(loadSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keeps the screen on while the page is resumed; showRestTimer in onPause turns it off
        // again.
        presenter.view.finishWorkout();
        presenter.view.showPause();
        presenter.view.showResults();
        // Every subscription goes into the presenter's handler so one unsubscribe in onPause ends
        // them all.
        presenter.subscriptionHandler.add(ActivityRefreshController.subscribe(new PlayerPresenter$3(presenter)));
        Subscription cardioSubscription = CardioDataBus.subscribe(new PlayerPresenter$4(presenter));
        presenter.subscriptionHandler.add(cardioSubscription);
        Subscription strengthSubscription = StrengthSetEvents.subscribe(new PlayerPresenter$5(presenter));
        presenter.subscriptionHandler.add(strengthSubscription);
        presenter.subscriptionHandler.add(PlaylistEvents.subscribeToItemChanges(new PlayerPresenter$6(presenter)));
        PlayerPresenter$7 onStateChanged = new PlayerPresenter$7(presenter);
        presenter.subscriptionHandler.add(PlaylistEvents.subscribeToStateChanges(onStateChanged));

        // Set on each resume, so a new listener replaces the one from the earlier resume.
        mVideoView.setListener(new VideoView.VideoPlayerListener() {
            @Override
            public final void onProRequested() {
                navigator.openBecomePro();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.view.showRestTimer();
        // Drops all subscriptions from onViewCreated and onResume, so no events reach a paused
        // page.
        presenter.subscriptionHandler.unsubscribe();
        presenter.playbackController.stop();

        // The video is released on every pause and is not rebuilt in onResume here.
        mVideoView.release();
    }

    /**
     * Returns the local id stored by newInstance, or -1 when none was given.
     */
    @Override
    public final long getStartTime() {
        return getArguments().getLong("extra_activity_local_id", -1);
    }

    /**
     * Returns the definition remote id stored by newInstance, or -1 when none was given.
     */
    @Override
    public final long getEndTime() {
        return getArguments().getLong("extra_activity_definition_remote_id", -1);
    }

    @Override
    public final void showPause() {
        ActivityMetadataState state = mMetadataView.state;
        state.mainSetVisible = true;
        state.updateMainSetVisibility();
    }

    @Override
    public final void showResults() {
        ActivityMetadataState state = mMetadataView.state;
        state.detailsVisible = true;
        state.updateDetailsVisibility();
    }

    @Override
    public final void updateWorkout(ActivitySummary activity) {
        VideoPresenter videoPresenter = mVideoView.presenter;
        videoPresenter.log("onPrepareActivityInfo");
        videoPresenter.loadActivityInfo(activity, false);
    }

    @Override
    public final void setCurrentWorkout(ActivitySummary activity) {
        mVideoView.playActivityInfo(activity);
    }

    @Override
    public final void showWorkout(ActivitySummary activity) {
        mMetadataView.bindActivity(activity);
    }

    @Override
    public final void finishWorkout() {
        // getView() is non-null only between onCreateView and onDestroyView.
        getView().setKeepScreenOn(true);
    }

    @Override
    public final void showRestTimer() {
        getView().setKeepScreenOn(false);
    }

    @Override
    public final void showDialog(final int type, final String message, final String buttonText, final String activityIcon, final OnSkipListener onSkipListener) {
        // The dialog is shown on a later pass of the main loop
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                // new Handler() posts to the calling thread's Looper, so the caller needs one.
                WorkoutPauseDialog workoutPauseDialog = WorkoutPauseDialog.newInstance(type, message, buttonText, activityIcon);
                workoutPauseDialog.onSkipListener = onSkipListener;
                // The child fragment manager ties the dialog to this page, under the tag "pause".
                workoutPauseDialog.show(getChildFragmentManager(), "pause");
            }
        });
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        return mMetadataView.getTooltips();
    }

}
