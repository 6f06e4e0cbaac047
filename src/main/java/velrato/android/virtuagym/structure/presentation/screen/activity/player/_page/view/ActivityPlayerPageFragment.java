/*
 * Runs one page of the activity player, made of a video view and an activity metadata view. The
 * page's local and remote ids travel in its arguments. onCreate injects the dependencies and
 * onCreateView binds the views. onViewCreated sets this fragment as the shared presenter's view
 * and starts loading the activity. Between onResume and onPause the page keeps the screen on and
 * collects event subscriptions in presenter.subscriptions. onPause clears those subscriptions and
 * releases the video. The PlayerView methods let the presenter prepare and play video, bind
 * metadata, show the pause dialog and read tooltips on this page.
 */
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
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.RestTimerSubscriber;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.SetIndexSubscriber;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.TooltipSubscriber;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.WorkoutLoadSubscriber;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.WorkoutSetSubscriber;
import velrato.android.ui.activity.presentation.screen.activity.player.view.PlayerView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataState;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import java.util.ArrayList;

import rx.Subscription;

public class ActivityPlayerPageFragment extends Fragment implements PlayerView {

    /**
     * Used only by the video view's listener set in onResume, to open the become-pro screen.
     */
    @Inject
    public Navigator navigator;

    /**
     * Set by ButterKnife in onCreateView, so it can be used only while the fragment has a view.
     */
    @BindView(R.id.video)
    ActivityVideoView mVideoView;

    @BindView(R.id.activity_metadata)
    ActivityMetadataView mMetadataView;

    @Inject
    public ImageLoader imageLoader;

    /**
     * Holds the load state, the view reference, the subscription set and the tooltip manager that
     * this page drives through the lifecycle.
     */
    @Inject
    public PlayerPresenter presenter;

    /**
     * Holds the load started in onViewCreated. It is null before that and after onDestroyView.
     */
    private Subscription mLoadSubscription;

    /**
     * Both ids go into the arguments so the page can be rebuilt from them; getActivityId and
     * getActivityDefinitionRemoteId read them back.
     */
    public static ActivityPlayerPageFragment newInstance(long localId, long remoteId) {
        // These keys must match the ones read in getActivityId and getActivityDefinitionRemoteId,
        // or the getters fall back to -1.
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

        // Injection happens here, before onCreateView, onViewCreated and onResume use navigator
        // and presenter.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot takes only layout params from the container; the fragment
        // manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_activity_player, container, false);
        ButterKnife.bind(this, view);
        // The flag is set once, when the view is created, not again on each resume.
        mVideoView.playRequested = true;

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attach this view to the presenter and load the page's activity
        presenter.view = this;
        // presenter.view is this fragment, so these calls read back the arguments from
        // newInstance, or -1 for a missing key.
        long localId = presenter.view.getActivityId();
        long remoteId = presenter.view.getActivityDefinitionRemoteId();
        WorkoutLoadSubscriber onActivityLoaded = new WorkoutLoadSubscriber(presenter);
        // The second action receives load errors, so a failed load goes to ErrorLoggingAction and
        // is not left unhandled by the subscriber.
        Subscription loadSubscription = presenter.state.load(localId, remoteId)
                .subscribe(onActivityLoaded, new ErrorLoggingAction());
        // Kept apart from the resume subscriptions, so a pause does not end a load that is still
        // running; onDestroyView ends it instead.
        mLoadSubscription = loadSubscription;
    }

    @Override
    public void onDestroyView() {
        // The null check makes a second call, or a call without a load, a no-op. The load is ended
        // before super tears down the view.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
            mLoadSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keeps the screen on while the page is resumed; releaseScreenOn in onPause turns it off
        // again.
        presenter.view.keepScreenOn();
        // Both flags are set and the views updated on every resume, so the metadata view is
        // refreshed each time the page returns.
        presenter.view.showStrengthMainSet();
        presenter.view.showCardioDetails();
        // Every subscription made here goes into presenter.subscriptions, so the single clear in
        // onPause ends them all together.
        presenter.subscriptions.add(ActivityRefreshController.observeWith(new TooltipSubscriber(presenter)));
        Subscription cardioSubscription = CardioDataBus.observeData(new WorkoutLoadSubscriber(presenter));
        presenter.subscriptions.add(cardioSubscription);
        Subscription strengthSubscription = StrengthSetEvents.subscribeToPushes(new WorkoutSetSubscriber(presenter));
        presenter.subscriptions.add(strengthSubscription);
        presenter.subscriptions.add(PlaylistEvents.subscribeItem(new RestTimerSubscriber(presenter)));
        SetIndexSubscriber onStateChanged = new SetIndexSubscriber(presenter);
        // The rest between sets follows the end of a set, which the playlist announces once with
        // the next set's index (publishRemainingSeconds), not the set index of every start.
        presenter.subscriptions.add(PlaylistEvents.subscribeRemainingSeconds(onStateChanged));

        // A new listener is set on each resume; pro requests from the video view go to the
        // navigator.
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

        presenter.view.releaseScreenOn();
        // Drops all subscriptions from onResume, so no events reach a paused page; the set stays
        // usable for the next resume.
        presenter.subscriptions.clear();
        // Tooltips are refreshed after the event subscriptions are gone, so no event arriving
        // during the pause changes them.
        presenter.tooltipManager.refreshTooltips();

        // The video is released on every pause, even though onResume does not set it up again.
        mVideoView.release();
    }

    @Override
    public final long getActivityId() {
        // Expects the arguments set by newInstance; with no such key the result is -1.
        return getArguments().getLong("extra_activity_local_id", -1);
    }

    @Override
    public final long getActivityDefinitionRemoteId() {
        // Same default of -1 as getActivityId when the key is absent.
        return getArguments().getLong("extra_activity_definition_remote_id", -1);
    }

    /**
     * Shows the strength main set.
     */
    @Override
    public final void showStrengthMainSet() {
        ActivityMetadataState state = mMetadataView.state;
        // The flag is set before the update call so the update sees the main set as visible.
        state.mainSetVisible = true;
        state.updateStrengthMainSet();
    }

    /**
     * Shows the cardio details.
     */
    @Override
    public final void showCardioDetails() {
        ActivityMetadataState state = mMetadataView.state;
        // As with the main set, visibility is set first and then the cardio details are updated.
        state.detailsVisible = true;
        state.updateCardioDetails();
    }

    @Override
    public final void prepareVideo(ActivitySummary activity) {
        // Preparing goes through the video view's own presenter, with a log step named for this
        // call.
        VideoPresenter videoPresenter = mVideoView.presenter;
        videoPresenter.logStep("onPrepareActivityInfo");
        videoPresenter.prepareActivity(activity, false);
    }

    @Override
    public final void playVideo(ActivitySummary activity) {
        mVideoView.playActivityInfo(activity);
    }

    @Override
    public final void showMetadata(ActivitySummary activity) {
        mMetadataView.bindActivity(activity);
    }

    @Override
    public final void keepScreenOn() {
        // getView is non-null only between onCreateView and onDestroyView; onResume and onPause,
        // which call this pair, fall inside that window.
        getView().setKeepScreenOn(true);
    }

    @Override
    public final void releaseScreenOn() {
        getView().setKeepScreenOn(false);
    }

    @Override
    public final void showPauseDialog(final int type, final String message, final String buttonText, final String activityIcon, final WorkoutPauseDialog.OnSkipListener onSkipListener) {
        // The dialog is shown on a later pass of the main loop
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                WorkoutPauseDialog workoutPauseDialog = WorkoutPauseDialog.newInstance(type, message, buttonText, activityIcon);
                // The listener is attached before show, so a skip in the dialog reaches
                // onSkipListener.
                workoutPauseDialog.listener = onSkipListener;
                // The dialog lives in the child fragment manager under the tag "pause", tied to
                // this page rather than the activity.
                workoutPauseDialog.show(getChildFragmentManager(), "pause");
            }
        });
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        // Tooltips come from the metadata view, which must already be bound.
        return mMetadataView.getTooltips();
    }

}
