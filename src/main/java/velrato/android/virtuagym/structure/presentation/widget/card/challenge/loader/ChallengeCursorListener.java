/*
 * Bridges ChallengeLoadTask to ChallengesCallback: the loaded cursor is parsed into joined
 * challenges, closed, and the list passed on.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.loader;

import android.database.Cursor;

import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.tasks.ChallengeLoadTask;

import java.util.List;

public final class ChallengeCursorListener implements ChallengeLoadTask.CursorCallback {
    final ChallengeCardLoader loader;
    final ChallengeCardLoader.ChallengesCallback callback;

    public ChallengeCursorListener(ChallengeCardLoader loader, ChallengeCardLoader.ChallengesCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onCursorLoaded(Cursor cursor) {
        List<ChallengeInfo> parseActiveChallenges = ChallengeCardLoader.parseActiveChallenges(cursor);
        // Closing must come after parsing, since parsing reads rows from the cursor; the callback
        // then gets a list that no longer depends on it.
        cursor.close();
        callback.onChallengesLoaded(parseActiveChallenges);
    }

}
