package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.TestScheduler;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.virtuagym.InPlaceSchedulers;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewActivity;

/**
 * A platform plan opened on a date: added once, its day's exercises land in the diary on that
 * date; copying it is for Pro accounts only. The plans a member browses show their days and
 * exercises: the club's, as the sync after the login stores them, and the bundled platform plan;
 * a club plan scheduled from its detail fills the diary, and the next sync brings the instance and
 * its activities to the stand-in; after another sync the diary and the stand-in hold each once, still
 * linked to the plan. The bundled platform plan is the service's too: scheduled, it reaches the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WorkoutDetailTest {

    @Rule
    public final InPlaceSchedulers schedulers = new InPlaceSchedulers();

    @Rule
    public final ServerRule api = new ServerRule();

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePlanAddedOnceFillsTheDateAndOnlyProMayCopyIt() {
        BaseApplication.prefs.setInt("profile.userid", 42);
        List<ActivityDefinitionJsonModel> exercises = new ArrayList<>();
        for (long id = 1; id <= 2; id++) {
            ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
            json.id = id;
            json.name = "Exercise " + id;
            json.type = 1;
            exercises.add(json);
        }
        ActivityDefinitionDao.saveDefinitions(new ActivityDefinitionMapper().fromJsonModels(exercises)).toBlocking().value();
        Plan plan = new Plan(null, 77L, "Push pull", DateTime.now(), 0, null, "One day", PlanDifficulty.BEGINNER, 3600,
                PlanGoal.POWER, null, null, 1, false, 1, false, true, null, false, false,
                Collections.singletonList(Arrays.asList(activity(1L, 42, 1, null, false), activity(2L, 42, 2, null, false))));
        SessionDatabaseWriter.saveSession(plan).toBlocking().value();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 3);
        day.set(Calendar.HOUR_OF_DAY, 12);
        DateTime date = DateTime.ofMillis(day.getTimeInMillis());

        WorkoutDetailActivity screen = Robolectric.buildActivity(WorkoutDetailActivity.class,
                WorkoutDetailActivity.newIntent(RuntimeEnvironment.getApplication(), plan.id, date)).setup().get();
        idle();
        // the header draws the plan's name (which it collapses into the toolbar) and the list starts below it
        CollapsingToolbarLayout header = screen.findViewById(R.id.collapsing_toolbar);
        Bitmap titled = drawn(header);
        header.setTitle("");
        assertFalse(titled.sameAs(drawn(header)));
        assertTrue(screen.findViewById(R.id.list).getTop() >= ((View) header.getParent()).getBottom());
        assertFalse(shadowOf(screen).getOptionsMenu().findItem(R.id.menu_copy).isVisible());

        screen.findViewById(R.id.menu_item_workout_schedule_once).performClick();
        idle();
        long start = date.withTime(0, 0, 0).getMillis();
        long end = date.endOfDay().getMillis();
        assertEquals(2, DatabaseUtils.queryNumEntries(BaseApplication.instance.getDatabase(), ActivityInstanceTable.getTableName(),
                ActivityInstanceTable.getTimestampColumn() + " BETWEEN " + start + " AND " + end));
    }

    @Test
    public void anExerciseLeftBeforeItsLoadArrivedShowsItsNameOnReturn() {
        final TestScheduler mainThread = new TestScheduler();
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return mainThread;
            }
        });
        AndroidSchedulers.reset();
        BaseApplication.prefs.setInt("profile.userid", 42);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.id = 1;
        json.name = "Exercise 1";
        json.type = 1;
        ActivityDefinitionDao.saveDefinitions(new ActivityDefinitionMapper().fromJsonModels(Collections.singletonList(json))).toBlocking().value();
        Plan plan = new Plan(null, 77L, "Push", DateTime.now(), 0, null, "One day", PlanDifficulty.BEGINNER, 3600,
                PlanGoal.POWER, null, null, 1, false, 1, false, true, null, false, false,
                Collections.singletonList(Collections.singletonList(activity(1L, 42, 1, null, false))));
        SessionDatabaseWriter.saveSession(plan).toBlocking().value();
        long local = DatabaseUtils.longForQuery(BaseApplication.instance.getDatabase(), "SELECT " + ActivityInstanceTable.getIdColumn()
                + " FROM " + ActivityInstanceTable.getTableName(), null);

        // the screen is left (another app comes up) before its load reaches the main thread
        ActivityController<WorkoutDetailActivityActivity> screen = Robolectric.buildActivity(WorkoutDetailActivityActivity.class,
                WorkoutDetailActivityActivity.newIntent(RuntimeEnvironment.getApplication(), local, 1L, DateTime.now())).setup();
        screen.pause().resume();
        mainThread.triggerActions();
        assertEquals("Exercise 1", String.valueOf(screen.get().getSupportActionBar().getTitle()));
        screen.pause().stop().destroy();
    }

    @Test
    public void theClubsPlanShowsItsDaysAndIsScheduledIntoTheDiaryAndUpToTheStandIn() throws Exception {
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        long club = api.server.addClub("{\"name\":\"Gym One\",\"features\":{\"enable_club_plans\":true,\"enable_platform_plans\":true}}");
        api.server.addClubMember(club, "ann@mail.example");
        long press = api.server.addActivityDefinition(club, "{\"name\":\"Club press\",\"type\":1,\"published\":true}");
        long bike = api.server.addActivityDefinition(club, "{\"name\":\"Club bike\",\"type\":0,\"published\":true}");
        long plan = api.server.addPlanDefinition(club, "{\"name\":\"Club circuit\",\"goal\":1,\"difficulty\":1,\"act_days\":[[{\"act_id\":"
                + press + ",\"reps\":[10,10]}],[{\"act_id\":" + bike + ",\"duration\":600},{\"act_id\":" + press + ",\"reps\":[8,8]}]]}");
        // The sync the login starts.
        sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);

        // The club's exercises are the club's: a member whose club is another does not see them.
        assertEquals(Arrays.asList("Club bike", "Club press"), browserRows());
        BaseApplication.prefs.setLong("profile.primary_club", club + 1);
        assertEquals(Collections.emptyList(), browserRows());
        BaseApplication.prefs.setLong("profile.primary_club", club);

        Activity detail = openPlan(0, "Club circuit");
        assertEquals(Arrays.asList("Day 1", "Club press", "Day 2", "Club bike", "Club press"), rows(detail));

        schedule(detail);
        assertEquals(3, DatabaseUtils.queryNumEntries(BaseApplication.instance.getDatabase(), ActivityInstanceTable.getTableName(),
                ActivityInstanceTable.getTimestampColumn() + " IS NOT NULL AND planinst_local_id IS NOT NULL"));

        // The app's next sync (HomeActivity starts it when the app goes to the background).
        sync(SyncService.SyncType.TO_BACKGROUND_SYNC);
        JSONArray instances = api.get("plan/instance", "ann@mail.example", "secret");
        assertEquals(1, instances.length());
        assertEquals(plan, instances.getJSONObject(0).getLong("plan_id"));
        JSONArray activities = api.get("activity", "ann@mail.example", "secret");
        assertEquals(3, activities.length());
        for (int i = 0; i < activities.length(); i++) {
            assertEquals(instances.getJSONObject(0).getLong("plan_inst_id"), activities.getJSONObject(i).getLong("plan_inst_id"));
        }

        // Another sync (the diary's pull to refresh): the diary shows each scheduled exercise once,
        // the stand-in holds them once, each row is still linked to the local instance of the plan,
        // and the plan keeps its days.
        sync(SyncService.SyncType.ACTIVITY_SYNC);
        assertEquals(Arrays.asList("Club circuit", "Club press", "Club circuit", "Club bike", "Club press"), diaryRows());
        assertEquals(1, api.get("plan/instance", "ann@mail.example", "secret").length());
        assertEquals(3, api.get("activity", "ann@mail.example", "secret").length());
        assertEquals(3, DatabaseUtils.longForQuery(BaseApplication.instance.getDatabase(), "SELECT COUNT(*) FROM actinst"
                + " JOIN plan_instance ON planinst_local_id = plan_instance._id JOIN plan ON local_plan_definition_id = plan._id"
                + " WHERE actinst.timestamp IS NOT NULL AND plan.planid = ?", new String[]{String.valueOf(plan)}));
        assertEquals(Arrays.asList("Day 1", "Club press", "Day 2", "Club bike", "Club press"), rows(openPlan(0, "Club circuit")));
    }

    @Test
    public void theBundledPlatformPlanShowsItsDaysAndIsScheduledUpToTheStandIn() throws Exception {
        // The service knows the platform's catalogue that the app bundles: its staff add it, ids and all.
        for (String file : new String[]{"act-definitions.json", "plans.json"}) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("preload/en/" + file)) {
                JSONArray catalogue = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("result");
                for (int i = 0; i < catalogue.length(); i++) {
                    if (file.equals("plans.json")) {
                        api.server.addPlanDefinition(0, catalogue.getJSONObject(i).toString());
                    } else {
                        api.server.addActivityDefinition(0, catalogue.getJSONObject(i).toString());
                    }
                }
            }
        }
        // A new member: the launcher shows the access screen, which preloads the bundled plan; then the login's sync.
        Start.AppHarness.useServer(api.server);
        Start.AppHarness.launch();
        api.signUp("ann@mail.example", "secret");
        sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);

        Activity detail = openPlan(0, "Full body starter");
        assertEquals(Arrays.asList("Day 1", "Bench press", "Push up", "Dumbbell row", "Day 2", "Front squat", "Crunch", "Running"),
                rows(detail));

        schedule(detail);
        sync(SyncService.SyncType.TO_BACKGROUND_SYNC);
        JSONArray instances = api.get("plan/instance", "ann@mail.example", "secret");
        assertEquals(1, instances.length());
        assertEquals(101, instances.getJSONObject(0).getLong("plan_id"));
        assertEquals(6, api.get("activity", "ann@mail.example", "secret").length());
    }

    /** Schedules the plan shown, as the detail's repeat button and the dialog's confirmation do. */
    private static void schedule(Activity detail) {
        detail.findViewById(R.id.menu_item_workout_schedule_repeated).performClick();
        idle();
        for (Fragment shown : ((AppCompatActivity) detail).getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment) {
                ((AlertDialog) ((DialogFragment) shown).getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            }
        }
        idle();
    }

    /** The plan and exercise names the diary shows on each day that has scheduled rows, day by day. */
    private static List<String> diaryRows() {
        List<String> texts = new ArrayList<>();
        Cursor days = BaseApplication.instance.getDatabase().rawQuery("SELECT DISTINCT timestamp FROM actinst"
                + " WHERE timestamp IS NOT NULL ORDER BY timestamp", null);
        while (days.moveToNext()) {
            Activity diary = Robolectric.buildActivity(ActivityDiaryActivity.class, ActivityDiaryActivity.createIntent(
                    RuntimeEnvironment.getApplication(), DateTime.ofMillis(days.getLong(0)), false)).setup().get();
            idle();
            ViewPager pager = diary.findViewById(R.id.pager);
            texts.addAll(Start.AppHarness.texts(((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView(),
                    R.id.header, R.id.title));
        }
        days.close();
        return texts;
    }

    /** Runs the sync service with the sync type as its intent action, as its worker thread does. */
    private static void sync(SyncService.SyncType type) throws Exception {
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        Method handle = SyncService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, new Intent(type.toString()));
    }

    /** The names of the browser's rows, opened as the Plan tab's Exercise button does. */
    private static List<String> browserRows() {
        Activity browser = Robolectric.buildActivity(ActivityBrowserActivity.class,
                ActivityBrowserActivity.createCalendarIntent(RuntimeEnvironment.getApplication(), DateTime.now())).setup().get();
        idle();
        return Start.AppHarness.texts(browser.findViewById(R.id.list), R.id.header, R.id.title);
    }

    /** Opens the workout overview (Navigator.openWorkoutOverview), its tab, and a tap on the plan. */
    private static Activity openPlan(int tab, String name) {
        Activity overview = Robolectric.buildActivity(WorkoutOverviewActivity.class,
                WorkoutOverviewActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup().get();
        idle();
        ((ViewPager) overview.findViewById(R.id.pager)).setCurrentItem(tab, false);
        idle();
        List<View> titles = new ArrayList<>();
        overview.getWindow().getDecorView().findViewsWithText((ArrayList<View>) titles, name, View.FIND_VIEWS_WITH_TEXT);
        View row = titles.get(0);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = Robolectric.buildActivity(WorkoutDetailActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        idle();
        return detail;
    }

    /** The day headers and exercise names of the plan's list, in order. */
    private static List<String> rows(Activity detail) {
        return Start.AppHarness.texts(detail.findViewById(R.id.list), R.id.header, R.id.title);
    }
}
