/*
 * Offers two mirrored comparisons over a pair of id pairs and two ints, alongside a mutable item
 * list that starts empty.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import android.support.v4.util.Pair;

import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class ItemMoveChecker {
    public List<ListItem> items = new ArrayList<>();

    public static boolean shouldMoveUp(Pair<Long, Long> otherTimes, Pair<Long, Long> sameTimes, int sameTimes0, int otherTimes0) {
        // Two null pairs count as equal; with equal pairs, sameTimes0 3 and otherTimes0 1 make
        // shouldMoveUp true, while unequal pairs need sameTimes0 below otherTimes0. Equal ints
        // make both methods false.
        boolean z2 = otherTimes == null ? sameTimes == null : otherTimes.equals(sameTimes);
        return (!z2 && sameTimes0 < otherTimes0) || (z2 && sameTimes0 > otherTimes0);
    }

    public static boolean shouldMoveDown(Pair<Long, Long> otherTimes, Pair<Long, Long> sameTimes, int sameTimes0, int otherTimes0) {
        boolean z2 = otherTimes == null ? sameTimes == null : otherTimes.equals(sameTimes);
        return (z2 && sameTimes0 < otherTimes0) || (!z2 && sameTimes0 > otherTimes0);
    }
}
