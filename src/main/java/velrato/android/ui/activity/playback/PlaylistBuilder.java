package velrato.android.ui.activity.playback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generates a playlist from a list of {@link ActivitySummary} items.
 * <p>
 * Activities linked together are played round by round: the first set of each of them, then
 * the second set of each of them, and so on. Duration based activities of such a group are
 * only played in the first round.
 */
public final class PlaylistBuilder {

    public static PlaylistPosition buildPlaylist(List<? extends ActivitySummary> items, int index) {
        Intrinsics.checkParameterIsNotNull(items, "items");

        // Read before building, so an index outside items throws, also for an empty list.
        ActivitySummary activityInfo = items.get(index);

        List<PlaylistItem> playerItems = new ArrayList<>();

        List<ActivitySummary> activitiesForCurrentSet = new ArrayList<>();
        boolean withinSet = false;

        for (ActivitySummary it : items) {
            // A run of linked activities forms one group; the first unlinked activity after such a
            // run closes it and belongs to it.
            if (it.getWorkout().supersetWithNext) {
                if (!withinSet) {
                    activitiesForCurrentSet = new ArrayList<>();
                    withinSet = true;
                }
                activitiesForCurrentSet.add(it);
            } else if (!it.getWorkout().supersetWithNext && withinSet) {
                // This is the last activity of a linked group, so add the sets of the whole
                // group to the playlist now, and reset our state
                activitiesForCurrentSet.add(it);
                // Ends as the largest set count in the group, or 1 when only duration based
                // members exist, so such a group still plays one round.
                int maxSets = 0;

                for (ActivitySummary set : activitiesForCurrentSet) {
                    if (set.isStrength()) {
                        if (set.getSetCount() > maxSets) {
                            maxSets = set.getSetCount();
                        }
                    } else if (set.isCardio() && maxSets <= 0) {
                        maxSets = 1;
                    }
                }
                // Turned into the last round index. Example: sets 3, a duration item D and sets 2
                // give rounds 0 to 2, played A0, D, C0, A1, C1, A2.
                maxSets--;
                if (maxSets >= 0) {
                    for (int setIndex = 0; setIndex <= maxSets; setIndex++) {
                        for (ActivitySummary set : activitiesForCurrentSet) {
                            if (set.isStrength()) {
                                if (setIndex < set.getSetCount()) {
                                    playerItems.add(new SetPlaylistItem(set, setIndex));
                                }
                            } else if (set.isCardio() && setIndex <= 0) {
                                playerItems.add(new DurationItem(set));
                            }
                        }
                    }
                }

                withinSet = false;

            } else {
                if (it.isStrength()) {
                    // An ungrouped set based activity with no sets still gets one item at set
                    // index 0; otherwise one item per entry of getSets.
                    if (it.getSets().isEmpty()) {
                        playerItems.add(new SetPlaylistItem(it, 0));
                    } else {
                        int setIndex = 0;
                        for (Object set : it.getSets()) {
                            playerItems.add(new SetPlaylistItem(it, setIndex));
                            setIndex++;
                        }
                    }
                } else if (it.isCardio()) {
                    playerItems.add(new DurationItem(it));
                }
            }
        }

        int playerIndex = indexOfItem(playerItems, activityInfo);

        return new PlaylistPosition(playerItems, playerIndex);

    }

    /**
     * Returns the first item of the activity, so a grouped one starts at its first round; falls
     * back to 0 when the activity has no items.
     */
    private static int indexOfItem(List<PlaylistItem> playerItems, ActivitySummary activityInfo) {
        for (Iterator iterator = CollectionsKt.withIndex(playerItems).iterator(); iterator.hasNext();) {
            IndexedValue indexedItem = (IndexedValue) iterator.next();
            if (Intrinsics.areEqual(((PlaylistItem) indexedItem.getValue()).activityInfo, activityInfo)) {
                return indexedItem.getIndex();
            }
        }
        return 0;
    }
}
