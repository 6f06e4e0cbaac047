/*
 * Holds the activity player's state: injected collaborators, the loaded activity summaries and the
 * current playlist, plus static helpers that the action classes in this package call. handleIntent
 * takes an edited activity from an intent and swaps it into the list. It then rebuilds the
 * playlist, keeps the player on the matching set where it can, reloads the playlist and writes the
 * workout. Once the write succeeds, it posts a strength-set push 200 ms later. The playlist field
 * is unset until a list is loaded, so handleIntent and the actions must only run after that.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.ui.activity.playback.ActivityPlaylistPresenter;
import velrato.android.ui.activity.playback.PlaylistBuilder;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.playback.PlaylistItem;
import velrato.android.ui.activity.playback.PlaylistPosition;
import velrato.android.ui.activity.playback.SetPlaylistItem;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.browserview.ActivityBrowserView;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.WorkoutQuery;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.dialog.CoachNoteDialogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ActivityPlayerPresenter {

    public ActivityBrowserView view;
    public ActivityNavigator navigator;
    public PlaylistBuilder activityPlaylistFactory;
    public ActivityPlaylistPresenter activityPlayerController;
    public AnalyticsTracker activityRepository;
    public PlaylistEvents activityFactory;
    public WorkoutQuery retrieveInteractor;
    /**
     * Replaced as a whole when activities load and edited in place by replaceActivity; matching
     * relies on ActivitySummary.equals.
     */
    List<ActivitySummary> activities = new ArrayList<>();
    /**
     * The playlist built from the loaded activities; it is unset until the first list is loaded,
     * and reading it before then throws.
     */
    public PlaylistPosition playlist;
    /**
     * Holds the workout-write subscriptions from handleIntent, so unsubscribing this composite
     * cancels any write still pending.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public StrengthSetEvents strengthDataBus;
    public CardioDataBus cardioDataBus;
    public CoachNoteDialogFactory dialogFactory;
    public TooltipsInteractor tooltipsInteractor;
    public WorkoutTotalsInteractor workoutTotalsInteractor;

    /**
     * Static accessor used by the action classes; it throws UninitializedPropertyAccessException
     * while no playlist has been built.
     */
    public static final PlaylistPosition getPlaylist(ActivityPlayerPresenter presenter) {
        PlaylistPosition playlistPosition = presenter.playlist;
        if (playlistPosition == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlist");
        }
        return playlistPosition;
    }

    public final void handleIntent(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "data");
        ActivitySummary parseActivityInfo = parseActivityInfo(intent);
        // An intent whose activity is not in the loaded list changes nothing: there is no rebuild,
        // no reload and no write.
        if (replaceActivity(parseActivityInfo)) {
            if (this.activityPlaylistFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityPlaylistFactory");
            }
            List<ActivitySummary> list = this.activities;
            int setIndex = 0;
            // The rebuilt playlist starts from position 0; the loop below moves it to the player's
            // set when a match is found, and otherwise it stays where buildPlaylist put it.
            PlaylistPosition newPlaylist = PlaylistBuilder.buildPlaylist(list, 0);
            PlaylistPosition playlistPosition = this.playlist;
            if (playlistPosition == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playlist");
            }
            PlaylistItem currentItem = playlistPosition.currentItem();
            // When the current item is not a SetPlaylistItem, no search is done and the rebuilt
            // playlist keeps the position built for start 0.
            if (currentItem instanceof SetPlaylistItem) {
                int currentSetIndex = ((SetPlaylistItem) currentItem).setIndex;
                List<ExerciseSet> sets = parseActivityInfo.getSets();
                // Clamp to the last remaining set, because the edit may have removed sets. For
                // example, if the player was on set index 4 and the activity now has 3 sets, it
                // resumes at index 2. An empty set list keeps index 0.
                // If another activity was edited, the current set index is kept as it is.
                if (!Intrinsics.areEqual(currentItem.activityInfo, parseActivityInfo)) {
                    setIndex = currentSetIndex;
                } else if (!sets.isEmpty()) {
                    setIndex = Math.min(currentSetIndex, sets.size() - 1);
                }
                Intrinsics.checkParameterIsNotNull(parseActivityInfo, "activity");
                // Keep the player on the same set of the current activity in the rebuilt playlist
                Iterator iterator = CollectionsKt.withIndex((Iterable) newPlaylist.items).iterator();
                while (iterator.hasNext()) {
                    IndexedValue indexedValue = (IndexedValue) iterator.next();
                    PlaylistItem playlistItem = (PlaylistItem) indexedValue.getValue();
                    // A match needs the same set index and an activity equal to the one that was
                    // current before the edit. For example, with rebuilt items [A set 0, A set 1,
                    // A set 2, B set 0] and the player on A set 2, the loop stops at position 2.
                    // Only the first match is used.
                    if ((playlistItem instanceof SetPlaylistItem) && setIndex == ((SetPlaylistItem) playlistItem).setIndex && Intrinsics.areEqual(playlistItem.activityInfo, currentItem.activityInfo)) {
                        newPlaylist.index = indexedValue.getIndex();
                        break;
                    }
                }
            }
            ActivityPlaylistPresenter activityPlaylistPresenter = this.activityPlayerController;
            if (activityPlaylistPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityPlayerController");
            }
            activityPlaylistPresenter.loadPlaylist(newPlaylist);
            // Runs only after the workout write succeeds, and ignores the count it receives. It
            // posts a StrengthDispatchAction for the edited activity 200 ms later, on a Handler
            // for the thread that delivers the result.
            Action1<Integer> strengthDispatchAction = new Action1<Integer>() {
                @Override
                public final void call(Integer updatedCount) {
                    Function0 strengthDispatch = new StrengthDispatchAction(ActivityPlayerPresenter.this, parseActivityInfo);
                    new Handler().postDelayed(new FunctionRunnable(strengthDispatch), 200L);
                }
            };
            WorkoutQuery workoutQuery = this.retrieveInteractor;
            if (workoutQuery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
            }
            Intrinsics.checkParameterIsNotNull(parseActivityInfo, "activityInfo");
            // Only checks that the query's store was injected; the write itself goes through the
            // static ActivityInstanceWriter.update.
            if (workoutQuery.workoutStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workoutStore");
            }
            rx.Single<Integer> activityUpdate = ActivityInstanceWriter.update(parseActivityInfo.getWorkout());
            Intrinsics.checkExpressionValueIsNotNull(activityUpdate, "activityDataMapper.updat…Id(activityInfo.activity)");
            // Failures go to ErrorLoggingAction instead of the success action, so no strength
            // dispatch happens when the write fails.
            Subscription subscription = RxExtensionsKt.ioToMain(activityUpdate).subscribe(strengthDispatchAction, new ErrorLoggingAction());
            this.subscriptions.add(subscription);
        }
    }

    /**
     * Reads the activity as JSON from the extra_activity_info_json extra. Gson returns null for a
     * missing or empty string, and the not-null check then throws, so every intent passed to
     * handleIntent must carry this extra.
     */
    public static ActivitySummary parseActivityInfo(Intent intent) {
        String stringExtra = intent.getStringExtra("extra_activity_info_json");
        Object activityInfo = new Gson().fromJson(stringExtra, ActivitySummary.class);
        Intrinsics.checkExpressionValueIsNotNull(activityInfo, "Gson().fromJson(activity…ActivityInfo::class.java)");
        return (ActivitySummary) activityInfo;
    }

    /**
     * Replaces the first list entry equal to activityInfo and reports whether one was found. Later
     * duplicates stay as they were, and a miss leaves the list unchanged.
     */
    final boolean replaceActivity(ActivitySummary activityInfo) {
        int indexOf = this.activities.indexOf(activityInfo);
        if (indexOf >= 0) {
            this.activities.set(indexOf, activityInfo);
            return true;
        }
        return false;
    }

    /**
     * Shows the activity's name, then either the cardio or the strength controls, never both, with
     * isCardio choosing the branch. It is called on load and for each item PlaylistUpdatedAction
     * receives.
     */
    public static final void updateView(ActivityPlayerPresenter presenter, ActivitySummary activityInfo) {
        ActivityBrowserView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        String name = activityInfo.getName();
        Intrinsics.checkExpressionValueIsNotNull(name, "activityInfo.name");
        view.setActivityName(name);
        if (activityInfo.isCardio()) {
            ActivityBrowserView cardioView = presenter.view;
            if (cardioView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            cardioView.showCardioControls();
            return;
        }
        ActivityBrowserView strengthView = presenter.view;
        if (strengthView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        strengthView.showStrengthControls();
    }
}
