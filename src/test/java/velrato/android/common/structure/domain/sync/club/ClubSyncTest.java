/*
 * Builds ClubSyncTask by hand from five actions: the club list, the app settings, the banners, the
 * plan definitions and the activity definitions. They all talk to the fake server through the
 * rule's single ApiCall. The club fetcher, club saver, user settings and presenter factory come
 * from ComponentHolder's component instead. Each test runs the task's ClubSyncSubscriber as a
 * Single and blocks on it. It then counts rows in the AppDatabaseRule database and reads the
 * primary-club preference. One test turns the custom home screen feature on and expects the
 * settings stored with only the enabled navigation item. The other turns it off and expects no
 * home screen row.
 */
package velrato.android.common.structure.domain.sync.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionApiResponseType;
import velrato.android.common.structure.domain.api.activitydefinition.service.ActivityDefinitionService;
import velrato.android.common.structure.domain.api.banner.load.BannerLoader;
import velrato.android.common.structure.domain.api.banner.response.BannerResponseParser;
import velrato.android.common.structure.domain.api.clubsettings.response.ClubAppSettingsResponseType;
import velrato.android.common.structure.domain.api.clubsettings.service.ClubSettingsService;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService;
import velrato.android.common.structure.domain.db.activitydefinition.impl.ActivityDefinitionStore;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.common.structure.domain.db.club.ClubColumns;
import velrato.android.common.structure.domain.db.club.ClubDatabase;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenStore;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;
import velrato.android.common.structure.domain.db.navigation.NavigationItemStore;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.structure.domain.model.session.PlanMapper;
import velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSplitter;
import velrato.android.virtuagym.db.AppDatabaseRule;

/**
 * The club sync as the domain injector builds it: the user's clubs with their features, then per
 * club the banners and, for a club with the custom home screen, its app settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ClubSyncTest {

    @Rule
    public final AppDatabaseRule database = new AppDatabaseRule();

    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Every action gets this same ApiCall, so all requests of one test go to the same fake server.
     */
    private ApiCall apiCall() {
        return api.apiCall;
    }

    /**
     * The combiner holds the four per-club actions, and the task itself holds the clubs action and
     * a ClubRepository for settings. Nothing runs while the fields are set; work starts only when
     * the subscriber is subscribed.
     */
    private ClubSyncTask task() {
        ClubSettingsService settingsService = new ClubSettingsService();
        settingsService.service = apiCall();
        settingsService.clubSettingsRepository = new ClubAppSettingsMapper();
        settingsService.clubSettingsRepository.navigationItemMapper = new velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper();
        settingsService.clubSettingsRepository.settingsCursorMapper = new velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper();
        settingsService.clubSettingsResponseType = new ClubAppSettingsResponseType();
        ClubAppSettingsSyncAction settings = new ClubAppSettingsSyncAction();
        settings.api = settingsService;
        settings.settingsMapper = new ClubSettingsSyncMapper();
        // The settings mapper is given the same settingsService instance as settings.api, so both
        // use one client and one response type.
        settings.settingsMapper.api = settingsService;
        settings.settingsMapper.navigationDb = new NavigationItemStore();
        settings.settingsMapper.dbStore = new HomeScreenStore();
        settings.settingsDb = new ClubRepository();

        ClubBannersSyncAction banners = new ClubBannersSyncAction();
        banners.api = new BannerLoader();
        banners.api.service = apiCall();
        banners.api.bannerResponse = new BannerResponseParser();
        // Two classes named BannerStore are in use, so both are written out in full: the model one
        // goes into the loader and the db one goes into the action's dbStore.
        banners.api.bannerStore = new velrato.android.common.structure.domain.model.banner.BannerStore();
        banners.dbStore = new velrato.android.common.structure.domain.db.banner.impl.BannerStore();

        ClubPlanDefinitionsSyncAction plans = new ClubPlanDefinitionsSyncAction();
        plans.api = new PlanDefinitionService();
        plans.api.service = apiCall();
        // planMapper() builds a new PlanMapper on each call, so the API, the repository and the
        // session writer each get their own instance.
        plans.api.planDefinitionSource = planMapper();
        plans.api.planDefinitionResponse = new PlanDefinitionApiResponseType();
        plans.planDefinitionDb = new PlanDefinitionSplitter();
        plans.planDefinitionDb.planDefinitionUsedDb = new PlanRepository();
        plans.planDefinitionDb.planDefinitionUsedDb.planMapper = planMapper();
        // The reader that the plan repository uses as its planSource is given a UserProfile built
        // from the component.
        ActivityInstanceReader reader = new ActivityInstanceReader();
        reader.settings = user();
        reader.activityInstanceMapper = new ActivityInstanceMapper();
        plans.planDefinitionDb.planDefinitionUsedDb.planSource = reader;
        SessionDatabaseWriter writer = new SessionDatabaseWriter();
        writer.sessionFactory = planMapper();
        writer.workoutSetWriter = new ActivityInstanceWriter();
        // The writer gets the rule's database handle, the same one that rows() counts in.
        writer.database = database.db;
        writer.workoutSetCollection = new ActivityInstanceMapper();
        plans.planDefinitionDb.planDefinitionDb = writer;

        ActivityDefinitionClubSyncAction definitions = new ActivityDefinitionClubSyncAction();
        definitions.dbStore = new ActivityDefinitionStore();
        definitions.api = new ActivityDefinitionService();
        definitions.api.service = apiCall();
        definitions.api.responseType = new ActivityDefinitionApiResponseType();
        definitions.api.definitionModel = new ActivityDefinitionMapper();

        ClubSyncTask task = new ClubSyncTask();
        task.combiner = new ClubSyncCombiner();
        task.combiner.settingsSync = settings;
        task.combiner.bannerSync = banners;
        task.combiner.planSync = plans;
        task.combiner.activitySync = definitions;
        task.settingsDb = new ClubRepository();
        task.clubs = new ClubsSyncAction();
        // The club fetcher and saver come from the app component instead of being built here, so
        // this part of the task runs with the app's own wiring.
        task.clubs.api = ComponentHolder.component.getClubFetcher();
        task.clubs.clubDb = new ClubDatabase();
        task.clubs.clubDb.clubRepository = ComponentHolder.component.getClubSaver();
        task.clubs.clubSubDb = new ClubFeatureStore();
        return task;
    }

    /**
     * A fresh PlanMapper whose only configured field is the activity config mapper.
     */
    private static PlanMapper planMapper() {
        PlanMapper mapper = new PlanMapper();
        mapper.activityConfig = new ActivityInstanceMapper();
        return mapper;
    }

    /**
     * Builds a UserProfile from the component's user settings and presenter factory rather than
     * from the no-argument constructor.
     */
    private static UserProfile user() {
        return new UserProfile(ComponentHolder.component.getUserSettings(), ComponentHolder.component.getPresenterFactory());
    }

    /**
     * Counts the rows that match the SQL selection; a null selection counts every row in the
     * table.
     */
    private long rows(String table, String selection) {
        return DatabaseUtils.queryNumEntries(database.db, table, selection);
    }

    @Test
    public void theMembersClubComesDownWithItsBannersAndItsHomeScreenSettings() {
        api.signUp("ann@mail.example", "secret");
        // The enable_custom_homescreen flag is true, so the test expects the settings action to
        // store the home screen settings for this club.
        long club = api.server.addClub("{\"name\":\"Gym One\",\"features\":{\"enable_custom_homescreen\":true}}");
        api.server.addClubMember(club, "ann@mail.example");
        api.server.addBanner(club, "{\"title\":\"Spring deal\",\"image\":\"deal.png\",\"url\":\"/deal\",\"order\":1}");
        // The settings have three items per row and two navigation items, one enabled and one
        // disabled; the assertions below look for each by its label.
        api.server.setClubSettings(club, "{\"custom_home_screen_settings\":{\"background_color\":\"#102030\","
                + "\"items_per_row\":3,\"homescreen_items_shape\":\"circle\",\"horizontal_text_alignment\":\"center\"},"
                + "\"navigation_items\":[{\"type\":\"a\",\"label\":\"Shown\",\"enabled\":true},{\"type\":\"b\",\"label\":\"Hidden\",\"enabled\":false}]}");
        // Marks this club as the primary one; the items_per_row preference checked at the end is
        // kept under the primary_club prefix.
        BaseApplication.prefs.setLong("profile.primary_club", club);

        // ClubSyncSubscriber is an inner class, so it is created from a task instance.
        // Single.create runs it on subscribe, and toBlocking().value() waits for it to finish.
        rx.Single.create(task().new ClubSyncSubscriber()).toBlocking().value();

        assertEquals(1, rows(ClubColumns.getTableName(), ClubColumns.getNameColumn() + " = 'Gym One'"));
        assertEquals(1, rows(BannerTable.getTableName(), BannerTable.getClubIdColumn() + " = " + club));
        assertEquals(1, rows(HomeScreenTable.getTableName(), HomeScreenTable.getItemsPerRowColumn() + " = 3"));
        // The navigation item table and its title column are named as literals, and the label from
        // the server JSON is what lands in title.
        assertEquals(1, rows("navigation_item", "title = 'Shown'"));
        assertEquals(0, rows("navigation_item", "title = 'Hidden'"));
        // The default of 0 means a value of 3 can only have come from the synced settings.
        assertEquals(3, BaseApplication.prefs.getIntOrInit("primary_club.items_per_row", 0));
    }

    @Test
    public void withoutTheCustomHomeScreenNoSettingsAreStored() {
        api.signUp("ann@mail.example", "secret");
        // Same setup, but with the flag false.
        long club = api.server.addClub("{\"name\":\"Gym One\",\"features\":{\"enable_custom_homescreen\":false}}");
        api.server.addClubMember(club, "ann@mail.example");
        // Settings are still placed on the server, so an empty table comes from the flag and not
        // from a server with nothing to send.
        api.server.setClubSettings(club, "{\"custom_home_screen_settings\":{\"items_per_row\":3},\"navigation_items\":[]}");

        rx.Single.create(task().new ClubSyncSubscriber()).toBlocking().value();

        // The club row itself is still stored even when the home screen settings are skipped.
        assertEquals(1, rows(ClubColumns.getTableName(), null));
        assertEquals(0, rows(HomeScreenTable.getTableName(), null));
    }
}
