/*
 * Receives a serialized list of player items and a start position through its intent, loads every
 * item's summary, and hands the combined list to the presenter. The presenter is injected in
 * onCreate and shares its subscriptions and controller with this screen. Every subscription made
 * here goes into presenter.subscriptions, which onDestroy clears before stopping the controller.
 * The loader shows until loading ends, and an empty item list or an empty combined result replaces
 * it with the empty state instead of a page.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.screen.activity.browserview.ActivityBrowserView;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.ActivityPlayerItem;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.ResultCombiner;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.WorkoutQuery;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.ActivitiesLoadedAction;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.ActivityPlayerPresenter;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.ActivityUpdatedAction;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.PlaylistUpdatedAction;
import velrato.android.ui.activity.presentation.screen.activity.player.presenter.WorkoutTotalsAction;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompleted;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view.ActivityPlayerPageFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Action1;

/**
 * Plays a list of activity instances in order, from a start position. The playlist itself is run
 * by ActivityPlayerPresenter; this screen shows one page (opened on the start activity, it follows
 * the playlist from there), the current activity's name and the cardio or strength controls, and
 * the completed dialog at the end.
 */
public class ActivityPlayerActivity extends BaseToolbarActivity implements ActivityBrowserView {
    /**
     * Keys for the item list, stored as a Serializable ArrayList, and for the start position.
     */
    private static final String EXTRA_ITEMS = "extra_activity_player_items";
    private static final String EXTRA_START_ITEM = "extra_start_item";

    /**
     * Set by injection in onCreate and null before that, so nothing may use it earlier.
     */
    public ActivityPlayerPresenter presenter;


    /**
     * The items are copied into an ArrayList so the extra is serializable whatever List the caller
     * passes; each ActivityPlayerItem must itself be serializable for the intent to be written.
     */
    public static Intent createIntent(Context context, List<ActivityPlayerItem> items, int startItem) {
        CrashReporter.logSanitized("ActivityPlayer");
        Intent intent = new Intent(context, ActivityPlayerActivity.class);
        intent.putExtra(EXTRA_ITEMS, (Serializable) new ArrayList<>(items));
        intent.putExtra(EXTRA_START_ITEM, startItem);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_player);
        BrandAwareToolbar toolbar = (BrandAwareToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        showCloseNavigation(toolbar);
        // Injection has to come first, because the next line writes to the injected presenter.
        ComponentFactory.createActivityComponent(this).inject(this);

        // Links the presenter back to this screen before any of its actions can call the view.
        presenter.view = this;
        showLoading();
        // Every instance is loaded with its definition; instances that no longer exist are
        // dropped by the combiner.
        WorkoutQuery query = presenter.retrieveInteractor;
        // The start time is set on the shared query before the ResultCombiner is built with that
        // same query.
        query.startTime = System.currentTimeMillis();
        List<Single<ActivitySummary>> loads = new ArrayList<>();
        for (ActivityPlayerItem item : getActivities()) {
            // One load per item, in intent order, keyed by the item's local id.
            loads.add(query.session.load(item.localId));
        }
        // Returning here also skips every event subscription below, so a screen with no items
        // listens to nothing.
        if (loads.isEmpty()) {
            showEmptyState();
            return;
        }
        // Built once, outside the callback, and bound to the presenter; its call receives the
        // combined summaries.
        final ActivitiesLoadedAction onLoaded = new ActivitiesLoadedAction(presenter);
        // zip waits for all loads and passes their results in order to the combiner, whose output
        // arrives here as an untyped Object. A failing load fails the whole zip, and the error
        // only goes to ErrorLoggingAction, so neither showPage nor showEmptyState runs and the
        // loader stays visible.
        presenter.subscriptions.add(RxExtensionsKt.ioToMain(Single.zip(loads, new ResultCombiner(query))).subscribe(new Action1<Object>() {
            @Override
            public void call(Object summaries) {
                // A combined result with no summaries gets the same empty state as an intent with
                // no items.
                if (((List) summaries).isEmpty()) {
                    showEmptyState();
                    return;
                }
                // Runs before showPage, which reads the current item of the presenter's playlist.
                onLoaded.call(summaries);
                showPage(ActivityPlayerPresenter.getPlaylist(presenter).currentItem().activityInfo);
            }
        }, new ErrorLoggingAction()));

        // The one page follows the playlist itself: on the next item it loads the upcoming
        // activity, shows the rest countdown and plays that activity when the rest is over.
        presenter.subscriptions.add(PlaylistEvents.subscribeItem(new PlaylistUpdatedAction(presenter)));
        // The playlist's end event goes to WorkoutTotalsAction with the same presenter.
        presenter.subscriptions.add(PlaylistEvents.subscribeFinished(new WorkoutTotalsAction(presenter)));
        // Edited strength sets and cardio data both update the current activity, each through its
        // own ActivityUpdatedAction.
        presenter.subscriptions.add(StrengthSetEvents.subscribeToPushes(new ActivityUpdatedAction(presenter)));
        presenter.subscriptions.add(CardioDataBus.observeData(new ActivityUpdatedAction(presenter)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes everything held, including a zip load that is still running, while
        // leaving the composite usable.
        presenter.subscriptions.clear();
        presenter.activityPlayerController.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An editor that returns an edited activity hands it back as JSON.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("extra_activity_info_json")) {
            presenter.handleIntent(data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The page is built from the summary's workout id and definition id.
     */
    private void showPage(ActivitySummary activity) {
        findViewById(R.id.loader).setVisibility(View.GONE);
        // Allowing state loss lets the replace go through even when the asynchronous load returns
        // after the state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, ActivityPlayerPageFragment.newInstance(activity.workout.id, activity.activityDefinition.id))
                .commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public void showDialog(Dialog dialog) {
        // The presenter builds the dialog, and the screen only shows it.
        dialog.show();
    }

    @Override
    public void showEmptyState() {
        // Used both before any load, when there are no items, and after an empty combined result.
        findViewById(R.id.loader).setVisibility(View.GONE);
        findViewById(R.id.no_content).setVisibility(View.VISIBLE);
    }

    /**
     * The position in getActivities that playing starts at.
     */
    @Override
    public int getStartPosition() {
        // Defaults to 0, the first item, when the extra is absent.
        return getIntent().getIntExtra(EXTRA_START_ITEM, 0);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.loader).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ActivityPlayerItem> getActivities() {
        // The list is read from the intent on every call, not cached, and a missing extra gives a
        // new empty list.
        List<ActivityPlayerItem> items = (List<ActivityPlayerItem>) getIntent().getSerializableExtra(EXTRA_ITEMS);
        return items != null ? items : new ArrayList<ActivityPlayerItem>();
    }

    @Override
    public void showWorkoutCompleted(int totalDuration, int totalCalories, WorkoutCompleted.DismissListener dismissListener) {
        // The listener is assigned to the dialog instance after newInstance, then the dialog is
        // shown under the tag "workout_completed".
        WorkoutCompleted dialog = WorkoutCompleted.newInstance(totalDuration, totalCalories);
        dialog.dismissListener = dismissListener;
        dialog.show(getSupportFragmentManager(), "workout_completed");
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setActivityName(String name) {
        getSupportActionBar().setTitle(name);
    }

    @Override
    public void showCardioControls() {
        // The cardio and strength controls exclude each other: each of these methods shows one set
        // and hides the other.
        findViewById(R.id.cardio_controls).setVisibility(View.VISIBLE);
        findViewById(R.id.strength_controls).setVisibility(View.GONE);
    }

    @Override
    public void showStrengthControls() {
        findViewById(R.id.cardio_controls).setVisibility(View.GONE);
        findViewById(R.id.strength_controls).setVisibility(View.VISIBLE);
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        // This screen has no tooltips; every call returns a new empty list.
        return new ArrayList<>();
    }
}
