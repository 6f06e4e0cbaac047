/*
 * Checks how PlaylistBuilder turns a list of activity summaries into a flat list of playlist items
 * and a start index. The static helpers build summaries from an Activity2 and an
 * ActivityDefinition, and the other playback test reuses them. A chain of activities linked to the
 * next one plays round by round, one set of each per round. Activities with a duration play as a
 * single DurationItem.
 */
package velrato.android.ui.activity.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.Type;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaylistBuilderTest {

    /**
     * Builds a summary with one REPS set per value in reps, each with 30 as its fourth constructor
     * argument, and a definition of type 1.
     */
    static ActivitySummary strength(long id, boolean linkedToNext, int... reps) throws Exception {
        ArrayList<ExerciseSet> sets = new ArrayList<>();
        for (int amount : reps) {
            sets.add(new ExerciseSet(amount, null, SetType.REPS, 30));
        }
        return new ActivitySummary(activity(id, linkedToNext, Duration.ZERO, sets), definition(id, 1));
    }

    /**
     * Builds a summary with no sets and the given duration, whose definition has type 0.
     */
    static ActivitySummary cardio(long id, boolean linkedToNext, Duration duration) throws Exception {
        return new ActivitySummary(activity(id, linkedToNext, duration, new ArrayList<ExerciseSet>()), definition(id, 0));
    }

    private static Activity2 activity(long id, boolean linkedToNext, Duration duration, ArrayList<ExerciseSet> sets) {
        // The id is used both as the instance id and as the definition id, so each item can be
        // traced back to its definition by id. linkedToNext decides whether this activity joins
        // the following one in a group.
        return new Activity2(id, null, id, 3, 30, 0, duration, false, 0, null, null, null, null, null, null,
                null, 1, DateTime.now(), DateTime.now(), sets, SetType.REPS, null, null, null, linkedToNext, "uuid", false, false);
    }

    private static ActivityDefinition definition(long id, int type) throws Exception {
        // The definition carries the same id and a name made from it, for example "Exercise 3".
        return new ActivityDefinition(id, "Exercise " + id, null, true, null, Type.fromInt(type), null, null, null, null,
                null, null, null, Duration.ZERO, null, null, null, 0, false, 5f, null, false, false, false, true, false,
                false, null, null, false, false, SetType.REPS, null, null, null, 0, null);
    }

    @Test
    public void aRepsWorkoutPlaysEverySetWithItsRepsAndAGroupRoundByRound() throws Exception {
        ActivitySummary squat = strength(1, true, 12, 10, 8);
        ActivitySummary press = strength(2, false, 15, 15);
        ActivitySummary plank = strength(3, false, 20);

        // The 2 is the position of the plank in the input list, so the playlist index must point
        // at the plank's first item.
        PlaylistPosition playlist = PlaylistBuilder.buildPlaylist(Arrays.asList(squat, press, plank), 2);

        // the linked squat and press alternate per round; the press has no third set
        long[] activities = {1, 2, 1, 2, 1, 3};
        // Round 0 plays set 0 of squat and press, round 1 plays set 1, and round 2 plays only the
        // squat's set 2 before the unlinked plank's single set.
        int[] setIndexes = {0, 0, 1, 1, 2, 0};
        int[] reps = {12, 15, 10, 15, 8, 20};
        assertEquals(activities.length, playlist.items.size());
        for (int i = 0; i < activities.length; i++) {
            SetPlaylistItem item = (SetPlaylistItem) playlist.items.get(i);
            assertEquals(activities[i], (long) item.activityInfo.workout.id);
            assertEquals(setIndexes[i], item.setIndex);
            assertEquals(reps[i], item.remainingReps);
        }
        // the requested activity starts at its first item
        assertEquals(5, playlist.index);
        assertSame(plank, playlist.currentItem().activityInfo);
    }

    @Test
    public void aDurationWorkoutPlaysEachActivityOnceForItsDuration() throws Exception {
        ActivitySummary run = cardio(1, false, new Duration(20, TimeUnit.MINUTES));
        ActivitySummary bike = cardio(2, true, new Duration(10, TimeUnit.MINUTES));
        ActivitySummary lunges = strength(3, false, 10, 10);

        // The 1 asks for the bike, the second activity, so the start index is 1.
        PlaylistPosition playlist = PlaylistBuilder.buildPlaylist(Arrays.asList(run, bike, lunges), 1);

        // in the group of the bike and the lunges the bike plays in the first round only
        assertEquals(4, playlist.items.size());
        // The run is not linked, so it is one DurationItem of 20 minutes, that is 1200 seconds.
        assertEquals(20 * 60, ((DurationItem) playlist.items.get(0)).duration.totalSeconds());
        assertEquals(10 * 60, ((DurationItem) playlist.items.get(1)).duration.totalSeconds());
        assertTrue(playlist.items.get(2) instanceof SetPlaylistItem);
        // The lunges' two sets follow the bike as items 2 and 3, so the last item is set index 1.
        assertEquals(1, ((SetPlaylistItem) playlist.items.get(3)).setIndex);
        assertEquals(1, playlist.index);
    }
}
