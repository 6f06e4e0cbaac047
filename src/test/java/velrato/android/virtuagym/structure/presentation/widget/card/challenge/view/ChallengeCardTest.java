/*
 * Checks that the dashboard's challenge card fills its first row from a stored, joined challenge
 * and hides the second row when no other challenge is joined. Challenges are written to the
 * application database before the card is constructed, and the card's views are read straight
 * after its constructor with no looper idling. This implies the card loads synchronously when it
 * is built. The second test stores a challenge whose optional texts were never set.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.view;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.pro.freezlab.R;

/** The dashboard's challenge card lists the stored challenges the user joined, with their progress. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeCardTest {

    /**
     * Gives every text the card does not assert on an empty or fixed value. Only id, name, joined
     * state and progress vary between the stored rows. The row is written through
     * ChallengeInfo.saveToDatabase into the given database.
     */
    private static void store(SQLiteDatabase db, int id, String name, boolean joined, int percent) {
        ChallengeInfo challenge = new ChallengeInfo();
        challenge.challengeId = id;
        challenge.name = name;
        challenge.joined = joined;
        challenge.progressPercent = percent;
        challenge.description = "";
        challenge.summary = "";
        challenge.unit = "km";
        challenge.rewardImage = "";
        challenge.rewardName = "";
        challenge.avatar = "";
        challenge.type = "distance";
        challenge.saveToDatabase(db);
    }

    @Test
    public void theJoinedChallengeIsShownWithItsProgress() {
        // The feature flag is set before the card exists, because the assertions read the card
        // right after its constructor.
        BaseApplication.prefs.setBoolean("feature.enable_challenges", true);
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        store(db, 1, "Run 100 km", true, 40);
        // Not joined, so this challenge must not take a row of its own.
        store(db, 2, "Swim 5 km", false, 0);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChallengeCard card = new ChallengeCard(activity);

        assertEquals("Run 100 km", ((TextView) card.findViewById(R.id.challenge_1_name)).getText().toString());
        assertEquals("40%", ((TextView) card.findViewById(R.id.challenge_1_progress_text)).getText().toString());
        // Only one of the two stored challenges is joined, so the second row slot has to stay
        // GONE.
        assertEquals(View.GONE, card.findViewById(R.id.challenge_2_name).getVisibility());
    }

    @Test
    public void aJoinedChallengeWithoutItsOptionalTextsIsShown() {
        BaseApplication.prefs.setBoolean("feature.enable_challenges", true);
        // as parsed from a challenge that has no summary, reward or avatar
        ChallengeInfo challenge = new ChallengeInfo();
        challenge.challengeId = 3;
        challenge.name = "Walk 10 km";
        challenge.joined = true;
        challenge.progressPercent = 10;
        // Unlike store, description, summary, unit, reward and avatar are left unset, which is the
        // case this test covers.
        challenge.saveToDatabase(BaseApplication.instance.getDatabase());

        ChallengeCard card = new ChallengeCard(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

        assertEquals("Walk 10 km", ((TextView) card.findViewById(R.id.challenge_1_name)).getText().toString());
    }
}
