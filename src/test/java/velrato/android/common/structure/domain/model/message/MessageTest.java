/*
 * Builds a Message in memory, turns it into an activity stream item and checks two things: the
 * likes and comments counts land in their own columns of the ContentValues row from
 * SocialUpdateMapper, and a video link is appended to the message text.
 */
package velrato.android.common.structure.domain.model.message;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.domain.db.activity.SocialUpdateTable;
import velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void aMessagesLikesAndCommentsKeepTheirPlacesInTheStreamItem() {
        // Likes (3) and comments (5) get different values, so if the two columns were swapped the
        // assertions below would fail.
        Message message = new Message(7, "Run at six", 42, "ann.png", "ann", 3, 5, true, 0, null, null);

        ContentValues row = SocialUpdateMapper.toContentValues(message.toActivityStreamItem(true));

        assertEquals(3, (int) row.getAsInteger(SocialUpdateTable.getNrLikes()));
        assertEquals(5, (int) row.getAsInteger(SocialUpdateTable.getNrComments()));
    }

    @Test
    public void aVideoLinkFollowsTheTextAfterABlankLine() {
        Message message = new Message(7, "Run at six", 42, "ann.png", "ann", 3, 5, true, 0, "https://video.example/run", null);

        // The expected text shows the link joined after two newlines, which leaves one blank line
        // between text and link.
        assertEquals("Run at six\n\nhttps://video.example/run", message.toActivityStreamItem(true).message);
    }
}
