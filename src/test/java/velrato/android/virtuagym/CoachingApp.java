package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;
import velrato.android.common.structure.domain.api.user.request.UserSignUpRequest;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

/**
 * The coaching build from its start, for the coach job tests: the server stand-in holds a club
 * (country NL, one service) whose coach has two clients the club added, Ann (born 10-08-2011, no
 * account yet) and Bob (who has an account); the coach logs in on the access screen the launcher
 * leads to. The screens a test goes through stay on a back stack that pauses, stops and destroys
 * them as a device does.
 */
public final class CoachingApp implements TestRule {

    public final ServerRule api = new ServerRule();
    public long club;
    public long ann;
    public long bob;
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The screens the app started, in order. */
    public final List<String> opened = new ArrayList<>();

    @Override
    public Statement apply(Statement base, Description description) {
        return RuleChain.outerRule(api).apply(new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    base.evaluate();
                } finally {
                    closeAll();
                }
            }
        }, description);
    }

    /**
     * Closes the screens still open, as the end of the app's process does: the app's event buses
     * are static and outlive a test, so open screens would hear the next test's syncs.
     */
    private void closeAll() {
        if (!screens.isEmpty() && !screens.peek().get().isDestroyed()) {
            screens.peek().pause().stop();
        }
        while (!screens.isEmpty()) {
            ActivityController<? extends Activity> screen = screens.pop();
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
    }

    /** Sets up the club and logs the coach in from the launcher; returns the coach home. */
    public Activity logIn() throws Exception {
        Start.AppHarness.useServer(api.server);
        api.send(new UserSignUpRequest(new UserSignUpParams("coach@mail.example", "secret", null)));
        api.send(new UserSignUpRequest(new UserSignUpParams("bob@mail.example", "secret", null)));
        club = api.server.addClub("{\"name\":\"Gym West\",\"city\":\"Utrecht\",\"country\":\"NL\",\"services\":[{\"name\":\"pt\",\"label\":\"Personal training\"}]}");
        long coach = api.server.addClubMember(club, "coach@mail.example", "coach");
        // the club's staff add the clients (here through the app's own request, as the coach)
        api.signIn("coach@mail.example", "secret");
        ClubMemberApi members = new ClubMemberApi();
        members.service = api.apiCall;
        ann = addClient(members, coach, "Ann", "ann@mail.example", "10-08-2011");
        bob = addClient(members, coach, "Bob", "bob@mail.example", "10-08-1985");
        for (String key : new String[]{"profile.authtype", "profile.email", "profile.password"}) {
            BaseApplication.prefs.removeKey(key);
        }

        launch();
        ((EditText) top().findViewById(R.id.email)).setText("coach@mail.example");
        ((EditText) top().findViewById(R.id.password)).setText("secret");
        top().findViewById(R.id.login_button).performClick();
        until("the coach home is opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // the rest of the app's work runs while the login screen is still there
        settle();
        // the club's country, as the club's sync stores it
        BaseApplication.prefs.setString("primary_club.country_code", "NL");
        return follow();
    }

    /** Logs the coach in and opens Ann, the first client of the list; returns her screen. */
    public Activity openAnn() throws Exception {
        RecyclerView list = logIn().findViewById(R.id.coach_client_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return follow();
    }

    /** Ann's membership record on the stand-in. */
    public Map<String, Object> annAtTheClub() {
        return api.stored("member").get(1);
    }

    /** Opens the app from the launcher icon and goes where it leads. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        main.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication()
                .getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name));
        open(main);
        return follow();
    }

    private long addClient(ClubMemberApi members, long coach, String name, String email, String birthday) throws Exception {
        UserProfile client = new UserProfile(null, null, null, club, 0f, 0f, null, name, "Lee", email, null, null,
                birthday, "en", null, null, null, null, null, Gender.FEMALE, null, null, null, null, false, null,
                null, null, false, DateTime.now());
        String added = members.postClubMember(club, CoachClientMapper.toApiModel(client)).toBlocking().value().body;
        long member = new JSONObject(added).getJSONObject("result").getLong("member_id");
        members.setClubMemberStatus(club, member, coach).toBlocking().value();
        return member;
    }

    public Activity top() {
        return screens.peek().get();
    }

    /** Shows the screen of the intent on top of the others, which pause and stop. */
    public Activity open(Intent intent) throws Exception {
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        ActivityController<? extends Activity> screen = Start.AppHarness.show(Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
        if (screen.get().isDestroyed()) {
            // it finished in onCreate: go where it went
            return follow();
        }
        screens.push(screen);
        settle();
        return top();
    }

    /**
     * Goes where the screens went: finished screens close, then the latest activity started is
     * shown (CLEAR_TOP to a screen on the stack brings that one back).
     */
    public Activity follow() throws Exception {
        Intent started = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started = next;
            opened.add(next.getComponent().getClassName());
        }
        if (started == null) {
            closeFinished();
            return top();
        }
        while (!screens.isEmpty() && top().isFinishing()) {
            screens.pop().pause().stop().destroy();
        }
        if ((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> screen : screens) {
                if (screen.get().getClass().getName().equals(started.getComponent().getClassName())) {
                    while (screens.peek() != screen) {
                        screens.pop().pause().stop().destroy();
                    }
                    screen.restart().resume();
                    settle();
                    return top();
                }
            }
        }
        return open(started);
    }

    /** Closes the screens that finished and resumes the one below. */
    public void closeFinished() throws Exception {
        boolean closed = false;
        while (!screens.isEmpty() && top().isFinishing()) {
            screens.pop().pause().stop().destroy();
            closed = true;
        }
        if (closed && !screens.isEmpty()) {
            screens.peek().restart().resume();
            settle();
        }
    }

    /**
     * The user leaves the app and comes back to the top screen, which pauses, stops, restarts and
     * resumes; work that a tap started just before may still be running.
     */
    public void leaveAndReturn() throws Exception {
        screens.peek().pause().stop().restart().resume();
        settle();
    }

    /** Taps the shown view with this text (or its clickable parent) on the top screen. */
    public void tap(String text) throws Exception {
        View view = Start.AppHarness.find(top().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" on " + top().getClass().getSimpleName()
                    + ":\n" + Start.AppHarness.describe(top()));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public void tap(int id) throws Exception {
        top().findViewById(id).performClick();
        settle();
    }

    public void menu(int id) throws Exception {
        shadowOf(top()).clickMenuItem(id);
        settle();
    }

    /** Runs the app's work (main thread, started services, background calls) until it holds. */
    public void until(String what, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Not so: " + what);
            }
            Start.AppHarness.settle();
        }
    }

    /** Lets the background work a tap started run out. */
    public static void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            Start.AppHarness.settle();
        }
    }
}
