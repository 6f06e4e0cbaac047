/*
 * Turns a challenges cursor into the list of challenges the user has joined, and declares the
 * callback that receives that list.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.loader;

import android.database.Cursor;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.db.ChallengeInfo;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeCardLoader {

    public UserProfile dataSource;

    public interface ChallengesCallback {
        void onChallengesLoaded(List<ChallengeInfo> allActiveChallenges);
    }

    public static List<ChallengeInfo> parseActiveChallenges(Cursor cursor) {
        List<ChallengeInfo> activeChallenges = new ArrayList<>();
        // Reads from the cursor's current position to its end without closing it; an empty cursor
        // yields an empty list, and rows not joined are skipped.
        while (cursor.moveToNext()) {
            ChallengeInfo challenge = new ChallengeInfo().readFromCursor(cursor);
            if (challenge.joined) {
                activeChallenges.add(challenge);
            }
        }
        return activeChallenges;
    }
}
