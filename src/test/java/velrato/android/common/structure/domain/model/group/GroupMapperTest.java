/*
 * Checks that a group fetched with the search request, parsed by GroupResponseType and passed
 * through GroupMapper has its name's HTML entity turned back into a character, and that a server
 * JSON object with no description field gives a null description.
 */
package velrato.android.common.structure.domain.model.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.api.group.request.GroupSearchRequest;
import velrato.android.common.structure.domain.api.group.response.GroupResponseType;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class GroupMapperTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aGroupWithoutDescriptionIsMapped() {
        api.signUp("ann@mail.example", "secret");
        // The stored name holds "&amp;", so the later match on "Run & Walk" shows the entity was
        // decoded on the way through.
        api.server.addGroup(0, "{\"name\":\"Run &amp; Walk\",\"joinable\":true}");

        List<Group> groups = new GroupMapper().fromJsonModels(new GroupResponseType().parseList(api.send(new GroupSearchRequest("run", 1, 0))));

        assertEquals("Run & Walk", groups.get(0).name);
        assertNull(groups.get(0).description);
    }
}
