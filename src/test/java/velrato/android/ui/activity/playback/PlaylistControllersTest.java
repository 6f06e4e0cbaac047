/*
 * Drives the two set controllers of the activity player on a test clock and checks the rep counts
 * they publish and when they report the end of a set. setUp routes the IO scheduler to the test
 * clock, uses fresh preferences and collects every count published through PlaylistEvents. advance
 * steps the clock in 100 ms slices and runs the main looper after each one. One test counts reps
 * on a timer; the other counts down seconds with pause and stop.
 */
package velrato.android.ui.activity.playback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.presentation.resource.AndroidResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.sound.SoundSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class PlaylistControllersTest {

    /**
     * Replaces the IO scheduler in setUp, so the controllers' timers move only when advance is
     * called.
     */
    private final TestScheduler clock = new TestScheduler();
    private final List<Integer> publishedReps = new ArrayList<>();
    /**
     * A one-element array, so the anonymous listener can increment the count from inside the
     * class.
     */
    private final int[] finished = {0};
    /**
     * Kept so tearDown can end the subscription; otherwise a later test's events would still reach
     * this list.
     */
    private Subscription repsSubscription;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        // Fresh preferences under their own file name, so settings left by other tests do not
        // change playback.
        BaseApplication.prefs = new UserPreferences(context.getSharedPreferences("playback_test", Context.MODE_PRIVATE), null);
        repsSubscription = PlaylistEvents.subscribeRepCount(new Action1<Integer>() {
            @Override
            public void call(Integer reps) {
                publishedReps.add(reps);
            }
        });
    }

    @After
    public void tearDown() {
        repsSubscription.unsubscribe();
        RxJavaHooks.reset();
    }

    /**
     * Builds an audio player from the application's resources and assets, with sound settings that
     * share the same resource provider.
     */
    private ActivityPlayerAudioPlayer audioPlayer() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityPlayerAudioPlayer player = new ActivityPlayerAudioPlayer();
        player.resourceRetriever = new AndroidResourceProvider(context);
        player.assetManager = context.getAssets();
        player.soundSettings = new SoundSettings();
        player.soundSettings.resourceRetriever = player.resourceRetriever;
        return player;
    }

    private void advance(long seconds) {
        // Ten 100 ms steps per second, for example advance(4) makes 40 steps. Idling the main
        // looper after each step runs the work the timer posted before the clock moves on.
        for (long s = 0; s < seconds * 10; s++) {
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts onFinished calls so the tests can tell when, and how often, a controller reported a
     * finished set.
     */
    private ActivityPlayer.Listener countFinished() {
        return new ActivityPlayer.Listener() {
            @Override
            public void onFinished() {
                finished[0]++;
            }
        };
    }

    @Test
    public void theRepsControllerCountsOneRepPerRepDurationUntilTheSetIsDone() throws Exception {
        ActivitySummary squat = PlaylistBuilderTest.strength(1, false, 3);
        squat.setRestDuration(2000);
        // One set of 3 reps; the 0 picks the first and only activity, so the current item is that
        // set.
        PlaylistPosition playlist = PlaylistBuilder.buildPlaylist(java.util.Collections.singletonList(squat), 0);
        RepsPlaylistController controller = new RepsPlaylistController();
        controller.audioPlayer = audioPlayer();
        controller.playerBus = new PlaylistEvents();
        controller.setListener(countFinished());
        controller.currentItem = (SetPlaylistItem) playlist.currentItem();

        controller.restartTimer();
        advance(4);

        // Two counts after 4 seconds and the third at 6 seconds mean one rep every 2 seconds of
        // clock time.
        assertEquals(java.util.Arrays.asList(2, 1), publishedReps);
        assertEquals(0, finished[0]);
        advance(2);
        assertEquals(java.util.Arrays.asList(2, 1, 0), publishedReps);
        // The count reaching 0 reports the finished set once.
        assertEquals(1, finished[0]);
        // nothing runs after the last rep
        advance(4);
        assertEquals(3, publishedReps.size());
    }

    @Test
    public void theSecondsControllerCountsDownEverySecondAndStopsWithoutTellingAnyone() throws Exception {
        ActivitySummary plank = PlaylistBuilderTest.strength(2, false, 5);
        SetCountdownController controller = new SetCountdownController();
        controller.audioPlayer = audioPlayer();
        controller.playerBus = new PlaylistEvents();
        controller.setListener(countFinished());
        controller.currentItem = new SetPlaylistItem(plank, 0);
        // The plank's 5 reps become 5 seconds (5 × 1000 ms) on the countdown timer.
        controller.timer.setRemaining(controller.currentItem.remainingReps * 1000);

        controller.timer.start();
        advance(2);
        controller.pause();
        advance(3);

        // paused after two seconds: the count holds at 3
        assertEquals(java.util.Arrays.asList(4, 3), publishedReps);
        controller.timer.start();
        advance(3);
        // Resuming continues from 3 and reaches 0 within the next 3 seconds, then reports the
        // finish.
        assertEquals(java.util.Arrays.asList(4, 3, 2, 1, 0), publishedReps);
        assertEquals(1, finished[0]);

        controller.currentItem = new SetPlaylistItem(plank, 0);
        controller.timer.setRemaining(5000);
        controller.timer.start();
        // Stopping straight after a start cancels the countdown without calling the listener, so
        // the finished count stays at 1.
        controller.stop();
        advance(6);
        assertEquals(1, finished[0]);
    }
}
