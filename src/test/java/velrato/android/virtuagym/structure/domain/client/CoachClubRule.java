/*
 * Prepares a signed-in coach of one club for domain tests. The chained rules start the test
 * server, then the domain database. A last step creates the coach-client, member-note and
 * medical-info tables, signs the coach up and in, adds the club and the coach's membership, and
 * stores the user, club and member ids in prefs. Tests then build clients with newClient, or get
 * one registered on the server and selected locally with selectedClient, and run Single chains to
 * completion with await.
 */
package velrato.android.virtuagym.structure.domain.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;
import velrato.android.common.structure.domain.api.user.request.UserSignUpRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoSchema;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteTableCreator;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientTableCreator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

import rx.Single;

/**
 * A coach of one club on the server stand-in, signed in as the app keeps a login, with the coach
 * tables on the test database.
 */
public final class CoachClubRule implements TestRule {

    public final ServerRule api = new ServerRule();
    public final DomainDatabaseRule database = new DomainDatabaseRule();
    /**
     * Zero until the setup step has run; set from the server's reply to addClub.
     */
    public long club;
    /**
     * The coach's own membership id in the club, which selectedClient passes when it sets a new
     * client's status.
     */
    public long coachMember;

    @Override
    public Statement apply(Statement base, Description description) {
        // The server is the outermost rule and the setup step the innermost, so the setup runs
        // after both exist and teardown runs in the reverse order.
        return RuleChain.outerRule(api).around(database).around(new ExternalResource() {
            @Override
            protected void before() {
                // The tables are created on the rule's database before any storage call in a test
                // can touch them.
                new CoachClientTableCreator().createTable(database.db);
                new MemberNoteTableCreator().createTable(database.db);
                new MedicalInfoSchema().createTable(database.db);
                // The new account's id is read from the parsed sign-up reply, not assumed.
                long coach = new UserCurrentResponseType().parseList(api.send(new UserSignUpRequest(
                        new UserSignUpParams("coach@mail.example", "secret", null)))).get(0).userId;
                api.signIn("coach@mail.example", "secret");
                club = api.server.addClub("{\"name\":\"Gym West\",\"city\":\"Utrecht\",\"services\":[{\"name\":\"pt\",\"label\":\"Personal training\"}]}");
                coachMember = api.server.addClubMember(club, "coach@mail.example", "coach");
                // The pref holds an int, so the long id is narrowed; an id above Integer.MAX_VALUE
                // would wrap.
                BaseApplication.prefs.setInt("profile.userid", (int) coach);
                BaseApplication.prefs.setLong("profile.primary_club", club);
                BaseApplication.prefs.setLong("member.member_id", coachMember);
            }
        }).apply(base, description);
    }

    /** A client of the club as the add-client screen makes it: no ids yet, not dirty. */
    public UserProfile newClient(String firstName, String lastName, String email) {
        // Only the club, names, email and a few fixed profile values are filled in; each id-like
        // slot and optional field is left null, and the timestamp is the moment of the call.
        return new UserProfile(null, null, null, club, 180f, 80f, null, firstName, lastName, email, null, null,
                "05-03-1990", "en", null, null, null, null, null, Gender.FEMALE, null, null, null, null, false, null,
                null, null, false, DateTime.now());
    }

    /**
     * A client the club added on the server and gave to this coach, stored on the phone and
     * selected there as the coach selects a client.
     */
    public UserProfile selectedClient(String firstName) {
        ClubMemberApi members = new ClubMemberApi();
        members.service = api.apiCall;
        UserProfile client = newClient(firstName, "Lee", null);
        // The client is posted to the club through the rule's signed-in call, and await fails the
        // test if the post fails.
        TimestampedResponse added = await(members.postClubMember(club, CoachClientMapper.toApiModel(client)));
        try {
            // The server's member_id in the reply's "result" object becomes the client's parent
            // id; a reply without it becomes an assertion failure.
            client.setParentId(new JSONObject(added.body).getJSONObject("result").getLong("member_id"));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        // Uses the parent id just set, so this call must come after it.
        await(members.setClubMemberStatus(club, client.parentId, coachMember));
        // The client is stored in the local table first and then written to settings as the
        // selected one, matching what the coach's selection does.
        await(CoachClientRepository.insertCoachClient(client));
        CoachClientRepository.saveCoachClientToSettings(client);
        return client;
    }

    /** Waits for the value, letting the main looper run what the chain hands to the main thread. */
    public static <T> T await(Single<T> single) {
        // A one-element array holds a value and a two-element array holds an error. Wrapping keeps
        // a null success value apart from "no result yet", which a bare null would not.
        AtomicReference<Object[]> result = new AtomicReference<>();
        single.subscribe(value -> result.set(new Object[]{value}), error -> result.set(new Object[]{null, error}));
        // Gives up after 10 seconds so that a chain that never finishes fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("No result");
            }
            // Running the main looper's queued work lets steps that hop to the main thread finish;
            // yield gives background threads a turn between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        if (result.get().length > 1) {
            // AssertionError built from a Throwable takes it as its cause, so the original error
            // and its trace are kept.
            throw new AssertionError(result.get()[1]);
        }
        @SuppressWarnings("unchecked") T value = (T) result.get()[0];
        return value;
    }
}
