/*
 * Shows one activity's video and metadata as a pager page and connects it to DetailPagePresenter.
 * The activity id and two flags travel in the fragment arguments: newInstance writes them, and the
 * getters read them back for the presenter through its view field. onViewCreated attaches the
 * fragment to the presenter and starts loading the activity. onResume subscribes to cardio data
 * and strength set pushes and installs the video listener. onPause clears presenter.subscriptions
 * and releases the video, so a resume after a pause loads the activity again.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataState;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter.DetailPagePresenter$1;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter.DetailPagePresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter.DetailPagePresenter$2;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ActivityDetailPageFragment extends Fragment implements ActivityDetailPageView {

    /**
     * Nothing in this class assigns these three fields; the inject call in onCreate is expected to
     * fill them before onViewCreated uses presenter.
     */
    public ImageLoader imageLoader;
    public Navigator navigator;
    public DetailPagePresenter presenter;

    @BindView(R.id.activity_metadata) ActivityMetadataView mMetadataView;
    @BindView(R.id.video) ActivityVideoView mVideoView;

    /**
     * Starts false, so the first resume does not begin a second load on top of the one
     * onViewCreated started.
     */
    private boolean mReloadOnResume;

    /**
     * The argument keys match the extras ActivityDetailActivity uses, and the getters below read
     * these same keys.
     */
    public static ActivityDetailPageFragment newInstance(long activityLocalId, boolean readOnly, boolean weightsEditable) {
        Bundle args = new Bundle();
        args.putLong("extra_activity_local_id", activityLocalId);
        args.putBoolean("extra_read_only", readOnly);
        args.putBoolean("weights_editable", weightsEditable);

        ActivityDetailPageFragment detailFragment = new ActivityDetailPageFragment();
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_detail, container, false);
        // Binding happens right after inflation so mMetadataView and mVideoView are set before
        // onResume and the show methods touch them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view is assigned first because loadActivity reads the id back through
        // presenter.view.
        presenter.view = this;
        loadActivity();
    }

    private void loadActivity() {
        long activityLocalId = presenter.view.getActivityLocalId();
        // The result is delivered on the main thread, where DetailPagePresenter$1 updates the
        // views. Errors are only logged.
        Subscription subscription = presenter.model.activity.load(activityLocalId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailPagePresenter$1(presenter), new ErrorLoggingAction());
        // Adding the load to presenter.subscriptions lets onPause cancel it while it is still in
        // flight.
        presenter.subscriptions.add(subscription);
    }

    @Override public void onResume() {
        super.onResume();
        // onPause cancels the load, so it is started again after a pause.
        if (mReloadOnResume) {
            mReloadOnResume = false;
            loadActivity();
        }
        // Both event subscriptions are made again on every resume because onPause clears them;
        // each callback is bound to the presenter.
        Subscription cardioSubscription = CardioDataBus.observeData(presenter.new SaveActivityAction());
        presenter.subscriptions.add(cardioSubscription);
        Subscription strengthSubscription = StrengthSetEvents.subscribeToPushes(new DetailPagePresenter$2(presenter));
        presenter.subscriptions.add(strengthSubscription);

        // Set on every resume; a request for the pro feature is handed to navigator.openBecomePro.
        mVideoView.setListener(new VideoView.VideoPlayerListener() {
            @Override public final void onProRequested() {
                navigator.openBecomePro();
            }
        });
    }

    @Override public void onPause() {
        super.onPause();
        // This cancels the load together with the cardio and strength subscriptions; the flag set
        // next makes onResume start the load again.
        presenter.subscriptions.clear();
        mReloadOnResume = true;
        mVideoView.release();
    }

    /**
     * Returns -1 when the argument is absent; a fragment built by newInstance always has the key.
     */
    @Override public long getActivityLocalId() {
        return getArguments().getLong("extra_activity_local_id", -1L);
    }

    /**
     * Absent arguments fall back to read-only here and to editable weights below.
     */
    @Override public boolean isReadOnly() {
        return getArguments().getBoolean("extra_read_only", true);
    }

    @Override public boolean areWeightsEditable() {
        return getArguments().getBoolean("weights_editable", true);
    }

    @Override public void showVideo(ActivitySummary summary) {
        mVideoView.playActivityInfo(summary);
    }

    @Override public void showMetadata(ActivitySummary summary) {
        mMetadataView.bindActivity(summary);
    }

    @Override public void enableMetadataEditing() {
        // clickable must be set before updateClickable, which applies it.
        ActivityMetadataState metadataState = mMetadataView.state;
        metadataState.clickable = true;
        metadataState.updateClickable();
    }

    @Override public void disableMetadataEditing() {
        // Unlike enableMetadataEditing, this delegates entirely to the widget instead of setting
        // its state fields.
        mMetadataView.disableClickable();
    }

    @Override public void enableMetadataDetails() {
        mMetadataView.enableDetails();
    }

    @Override public void disableMetadataDetails() {
        mMetadataView.disableDetails();
    }
}
