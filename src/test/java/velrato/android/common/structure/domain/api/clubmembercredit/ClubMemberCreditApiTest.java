/*
 * Exercises ClubMemberCreditRepository on a club with two services. Reading credits before any
 * change already gives one entry per service. A top-up is stored, while a change that would take
 * the balance below zero is refused. The service's history then records only the accepted change.
 * The repository's service, parser and mapper are set by hand before any call.
 */
package velrato.android.common.structure.domain.api.clubmembercredit;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;
import velrato.android.common.structure.domain.api.clubmembercredithistory.request.ClubMemberCreditHistoryRequest;
import velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryResponseType;
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCredit;
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ClubMemberCreditApiTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void staffAddCreditsPerServiceNeverBelowZeroWithAHistory() {
        api.signUp("ann@mail.example", "secret");
        api.signUp("coach@mail.example", "secret");
        // Two services give two credit entries, even before any credit is added.
        long club = api.server.addClub("{\"name\":\"Gym West\",\"services\":[{\"name\":\"spinning\",\"label\":\"Spinning\"},"
                + "{\"name\":\"sauna\",\"label\":\"Sauna\"}]}");
        api.server.addClubMember(club, "coach@mail.example", "coach");
        long ann = api.server.addClubMember(club, "ann@mail.example");
        ClubMemberCreditRepository credits = new ClubMemberCreditRepository();
        credits.service = api.apiCall;
        credits.apiResponseParser = new ClubMemberCreditResponseParser();
        credits.mapper = new ClubMemberCreditMapper();

        List<ClubMemberCredit> none = credits.getCredits(club, ann).toBlocking().value();
        assertEquals(2, none.size());
        // serviceName holds the label "Spinning", not the name "spinning" that the history request
        // uses below.
        ClubMemberCredit spinning = none.get(0);
        assertEquals("Spinning", spinning.serviceName);
        credits.addCredit(spinning, 5, "ten-ride card", null).toBlocking().value();
        try {
            // 5 - 6 = -1, so the server answers 406, and toBlocking() rethrows it as a
            // RuntimeException whose cause is the ApiException.
            credits.addCredit(spinning, -6, "", null).toBlocking().value();
            // AssertionError is not a RuntimeException, so it escapes the catch below and fails
            // the test if no refusal came.
            throw new AssertionError("went below zero");
        } catch (RuntimeException e) {
            assertEquals(406, ((ApiException) e.getCause()).response.statusCode);
        }
        // The balance is still 5, so the refused change left no trace.
        assertEquals(5, credits.getCredits(club, ann).toBlocking().value().get(0).creditAmount);

        // The history is keyed by the service name, not the label, and it holds one entry because
        // the refused change adds none.
        List<ClubMemberCreditHistoryJsonModel> history = new ClubMemberCreditHistoryResponseType().parseList(
                api.send(new ClubMemberCreditHistoryRequest(club, ann, "spinning")));
        assertEquals(1, history.size());
        assertEquals(5, history.get(0).newAmount);
        assertEquals("ten-ride card", history.get(0).note);
    }
}
