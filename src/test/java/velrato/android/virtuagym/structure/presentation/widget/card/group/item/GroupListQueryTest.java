/*
 * Checks that the group card's query returns the joined groups ordered by member count and ends
 * with the add-more tile. Rows go straight into the fitgroup table of the rule's database, and the
 * query runs with a hand-set mapper. A joined group with a pending invitation and a group not
 * joined are both expected to be left out.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.group.GroupTable;
import velrato.android.common.structure.presentation.adapter.ListItem;

/**
 * The group card's items as its list loads them: the groups the user joined, largest first, and
 * the tile to find more groups at the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class GroupListQueryTest {

    @Rule
    public final DomainDatabaseRule database = new DomainDatabaseRule();

    /**
     * Writes a raw fitgroup row; booleans are stored as 1 or 0.
     */
    private void group(int id, String name, int members, boolean joined, boolean invited) {
        ContentValues values = new ContentValues();
        values.put("group_id", id);
        values.put("name", name);
        values.put("nr_members", members);
        values.put("joined", joined ? 1 : 0);
        values.put("pending_invitation", invited ? 1 : 0);
        database.db.insert("fitgroup", null, values);
    }

    @Test
    public void joinedGroupsLargestFirstThenTheAddMoreTile() {
        // The table is created in the rule's fresh database before any row is inserted.
        new GroupTable().createTable(database.db);
        group(1, "Runners", 12, true, false);
        group(2, "Cyclists", 40, true, false);
        // Largest group of all, but not joined, so it must be left out.
        group(3, "Swimmers", 99, false, false);
        // Joined, yet it has a pending invitation; the expected three items show it is left out
        // despite its 50 members.
        group(4, "Rowers", 50, true, true);

        GroupListQuery query = new GroupListQuery();
        // The mapper is set by hand because nothing injects it here.
        query.mapper = new GroupCursorMapper();
        List<ListItem> items = query.getGroups().toBlocking().value();

        // Two groups plus the tile: Cyclists (40) before Runners (12), then AddMoreItem.
        assertEquals(3, items.size());
        assertEquals("Cyclists", ((GroupItem) items.get(0)).name);
        assertEquals("Runners", ((GroupItem) items.get(1)).name);
        assertTrue(items.get(2) instanceof AddMoreItem);
    }
}
