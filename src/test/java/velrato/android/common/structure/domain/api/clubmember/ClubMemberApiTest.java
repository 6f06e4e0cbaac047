/*
 * Builds a club with a coach and a plain member, then uses ClubMemberApi as the coach. It adds a
 * new client, sets the client's status and reads back an invite code. Finally it shows that a
 * member with no staff role is refused the member list. The coach signs up last, so the calls
 * before the explicit sign-in run as the coach.
 */
package velrato.android.common.structure.domain.api.clubmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;
import velrato.android.common.structure.domain.api.club.request.ClubRequest;
import velrato.android.common.structure.domain.api.club.response.ClubResponseParser;
import velrato.android.common.structure.domain.api.member.update.UserUpdateRequest;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ClubMemberApiTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aCoachAddsAClientToTheClubAndOnlyStaffMayDoSo() throws Exception {
        api.signUp("ann@mail.example", "secret");
        api.signUp("coach@mail.example", "secret");
        long club = api.server.addClub("{\"name\":\"Gym West\",\"city\":\"Utrecht\"}");
        // The "coach" role string makes this member staff, and the returned id is handed to
        // setClubMemberStatus below.
        long coach = api.server.addClubMember(club, "coach@mail.example", "coach");
        // With no role argument, ann is an ordinary member.
        api.server.addClubMember(club, "ann@mail.example");

        // The club list is read as the coach, the account signed up last.
        List<ClubV0JsonModel> clubs = new ClubResponseParser().parseList(api.send(new ClubRequest()));
        assertEquals(club, clubs.get(0).clubId);
        assertEquals("Gym West", clubs.get(0).name);

        ClubMemberApi members = new ClubMemberApi();
        // The API object is wired by hand with the rule's client, so its calls reach the same test
        // server.
        members.service = api.apiCall;
        // Only the names, birth date, email, gender and language "en" are filled in, and every
        // other profile field is left null.
        UserUpdateRequest client = new UserUpdateRequest("Cid", "Lee", DateTime.now(), "cid@mail.example", Gender.MALE,
                null, null, null, null, null, null, null, null, null, null, null, "en", null, false, null, null, (byte) 0);
        // toBlocking().value() waits for the single response so the next step can read the new
        // member_id from it.
        TimestampedResponse added = members.postClubMember(club, client).toBlocking().value();
        long memberId = new JSONObject(added.body).getJSONObject("result").getLong("member_id");
        members.setClubMemberStatus(club, memberId, coach).toBlocking().value();
        // The invite code exists once the client has been added and given a status, and the test
        // only requires that it is not empty.
        String code = new JSONObject(members.getClubMember(club, memberId).toBlocking().value().body)
                .getJSONObject("result").getString("invite_code");
        assertFalse(code.isEmpty());

        // Switching to ann, who has no role, the same listing is refused with 403.
        api.signIn("ann@mail.example", "secret");
        assertEquals(403, api.refusal(new ClubMemberListRequest(club, client)).response.statusCode);
    }
}
