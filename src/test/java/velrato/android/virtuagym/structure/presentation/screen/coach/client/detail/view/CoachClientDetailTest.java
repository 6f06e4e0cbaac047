package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoSchema;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteTableCreator;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientTableCreator;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Job: a client tapped in the coach's client list opens on the client detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CoachClientDetailTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runQueriesInPlace() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    @Test
    public void aClientTappedInTheListShowsOnTheDetailScreen() {
        // The coach app's tables (this build is the member app, whose schema leaves them out).
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        new CoachClientTableCreator().createTable(db);
        new MedicalInfoSchema().createTable(db);
        new MemberNoteTableCreator().createTable(db);
        api.signUp("coach@mail.example", "secret");
        long club = api.server.addClub("{\"name\":\"Gym West\",\"city\":\"Utrecht\"}");
        BaseApplication.prefs.setLong("profile.primary_club", club);
        BaseApplication.prefs.setLong("member.member_id", api.server.addClubMember(club, "coach@mail.example", "coach"));
        CoachClientRepository.insertCoachClient(new UserProfile(null, null, null, club, 180f, 80f, null, "Ann", "Lee",
                "ann@mail.example", null, null, "05-03-1990", "en", null, null, null, null, null, Gender.FEMALE, null,
                null, null, null, false, null, null, null, false, DateTime.now())).toBlocking().value();

        CoachHomeActivity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        settle();
        RecyclerView list = home.findViewById(R.id.coach_client_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CoachClientDetailActivity.class.getName(), started.getComponent().getClassName());
        CoachClientDetailActivity detail = Robolectric.buildActivity(CoachClientDetailActivity.class, started).setup().get();
        settle();
        assertEquals("Ann Lee", ((TextView) detail.findViewById(R.id.coach_name)).getText().toString());
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
