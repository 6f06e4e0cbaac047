/*
 * Runs the home screen against the test server through Start.AppHarness, which the tests hand the
 * server to and which shows activities and drains pending work. homeAtClubWithBanners sets up a
 * club member with banners and runs only the club step of the sync before opening home. The other
 * tests turn home cards on through sign-up, club joins, purchases and a full sync. Several tests
 * collect errors that reach the main thread's uncaught handler and assert that list is empty
 * before their other checks, so a crash shows up as its own failure.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.planinstance.body.PlanInstanceJsonBody;
import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceCreateRequest;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.domain.api.payment.request.GoogleIabPaymentRequest;
import velrato.android.common.structure.domain.api.payment.requestbody.InAppPurchaseRequestData;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.coachsync.CoachSyncManager;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.BannerItem;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.view.ClubBannerWidget;

/**
 * A member opens home; the dashboard tab shows the club's banner from the club sync and the
 * shortcut tiles, and a tap on a tile or on the banner opens what it links to.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void theDashboardShowsTheClubsBannerAndShortcutsThatOpenTheirLinks() throws Exception {
        // An error on the main thread (Rx hands it to the thread's handler) would end the app.
        List<Throwable> crashes = new ArrayList<>();
        // The handler is installed before home opens, so errors thrown while it is set up are
        // collected too.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        Activity home = homeAtClubWithBanners("{\"name\":\"Gym One\",\"features\":{\"enable_activity_calendar\":true}}",
                "{\"title\":\"Spring deal\",\"image\":\"deal.png\",\"url\":\"https://gym-one.example/deal\",\"order\":1}");
        assertEquals(Collections.emptyList(), crashes);

        View banners = home.findViewById(R.id.banners);
        assertEquals(View.VISIBLE, banners.getVisibility());
        // findViewById returns the first matching view, so this is the first banner's title.
        assertEquals("Spring deal", ((TextView) banners.findViewById(R.id.banner_title)).getText().toString());

        // The club's calendar feature gives the dashboard its calendar shortcut, a deep link.
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.grid);
        View calendar = null;
        // The loop scans the laid-out tiles by label; if more than one matched, the last match
        // would be kept.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if ("Calendar".equals(((TextView) tile.findViewById(R.id.label)).getText().toString())) {
                calendar = tile;
            }
        }
        assertNotNull("no calendar shortcut", calendar);
        // The click is made on the tile's touch_view child.
        calendar.findViewById(R.id.touch_view).performClick();
        // The test settles before reading the started intent, so the work the click posted has
        // already run.
        Start.AppHarness.settle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCalendarActivity.class.getName(), opened.getComponent().getClassName());

        // There is no settle here, because the next check expects the banner's view intent to have
        // started at once.
        banners.findViewById(R.id.banner_img).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://gym-one.example/deal", opened.getDataString());
    }

    @Test
    public void theClubsExpiredAndDeletedBannersStayHiddenAndTheUpgradeBannerOpensPro() throws Exception {
        // Of the three banners, only the upgrade one should show: the second ended a day ago and
        // the third is marked deleted. valid_until is in seconds; with a clock of
        // 1,700,000,000,000 ms it is 1,700,000,000 - 86,400 = 1,699,913,600.
        Activity home = homeAtClubWithBanners("{\"name\":\"Gym One\"}",
                "{\"title\":\"Go Pro\",\"image\":\"pro.png\",\"url_type\":\"upgrade\",\"order\":1}",
                "{\"title\":\"Winter deal\",\"image\":\"w.png\",\"url\":\"https://gym-one.example/w\","
                        + "\"valid_until\":" + (System.currentTimeMillis() / 1000 - 86400) + ",\"order\":2}",
                "{\"title\":\"Old deal\",\"image\":\"o.png\",\"url\":\"https://gym-one.example/o\",\"deleted\":1,\"order\":3}");

        View banners = home.findViewById(R.id.banners);
        // The titles are compared with a one-entry list, so an extra title from the expired or
        // deleted banner would fail the check.
        assertEquals(Collections.singletonList("Go Pro"), Start.AppHarness.texts(banners, R.id.banner_title));
        banners.findViewById(R.id.banner_img).performClick();
        // The upgrade banner opens the Pro screen instead of a view intent.
        assertEquals(BecomeProPlatformActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannersLoadedAgainReplaceTheShownOnes() throws Exception {
        Activity home = homeAtClubWithBanners("{\"name\":\"Gym One\"}",
                "{\"title\":\"Spring deal\",\"image\":\"deal.png\",\"url\":\"https://gym-one.example/deal\",\"order\":1}");
        ClubBannerWidget banners = (ClubBannerWidget) home.findViewById(R.id.banners);
        assertEquals(Collections.singletonList("Spring deal"), Start.AppHarness.texts(banners, R.id.banner_title));

        // setBanners is called directly on the widget, without a sync, with a list that holds only
        // Summer deal.
        banners.setBanners(Arrays.asList(new BannerItem(2, "Summer deal", "summer.png", "https://gym-one.example/summer", null, null)));
        Start.AppHarness.settle();

        // Spring deal no longer appears, which shows the new list replaced the shown banners
        // instead of being added to them.
        assertEquals(Collections.singletonList("Summer deal"), Start.AppHarness.texts(banners, R.id.banner_title));
    }

    @Test
    public void homeShowsTheCardsOfFeaturesASyncTurnsOn() throws Exception {
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // Ann is Pro (the history card is for Pro members), at a club without calendar and tracker.
        api.send(new GoogleIabPaymentRequest(new InAppPurchaseRequestData("{\"productId\":\"pro\",\"purchaseToken\":\"t1\"}")));
        long club = api.joinClub("ann@mail.example", "{\"name\":\"Gym One\",\"features\":"
                + "{\"enable_activity_calendar\":false,\"enable_progress_tracker\":false}}");
        // The club is synced once while both features are still off, so home starts without them.
        Start.AppHarness.syncClubs();
        // The club has since turned both on; the sync home starts when it opens brings them.
        api.server.setClubFeatures(club, "{\"enable_activity_calendar\":true,\"enable_progress_tracker\":true}");
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        ActivityController<HomeActivity> home = Start.AppHarness.show(Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("opened_from_notification", false)));
        Start.AppHarness.settle();
        View history = home.get().findViewById(R.id.history_card);
        ViewGroup days = history.findViewById(R.id.container);
        // The loop settles up to 500 times, until the days container exists and has children or a
        // crash is caught. The null check is there because the container can be missing before the
        // card has built it.
        for (int i = 0; i < 500 && crashes.isEmpty() && (days == null || days.getChildCount() == 0); i++) {
            Start.AppHarness.settle();
            days = history.findViewById(R.id.container);
        }
        // Crashes are asserted before the day count, so a failing run reports the caught error
        // rather than a null pointer from days.
        assertEquals(Collections.emptyList(), crashes);
        // The history card is expected to hold seven children in its container.
        assertEquals(7, days.getChildCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.card).getVisibility());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.body_composition_card).findViewById(R.id.card).getVisibility());
        // Home is taken through its full teardown before the test ends.
        home.pause().stop().destroy();
    }

    @Test
    public void cardsBuiltHiddenShowWhenTheClubAndProTurnThemOnWhileAwayFromHome() throws Exception {
        Start.AppHarness.useServer(api.server);
        // Ann came in through the access screen once (it preloads the bundled metric types).
        ActivityController<AccessActivity> access = Start.AppHarness.show(Robolectric.buildActivity(AccessActivity.class));
        Start.AppHarness.settle();
        access.pause().stop().destroy();
        api.signUp("ann@mail.example", "secret");
        // The thumbnail cache is given Ann's credentials separately from the sign-up.
        BaseApplication.thumbnailCache.setBasicAuth("ann@mail.example", "secret");
        long club = api.joinClub("ann@mail.example", "{\"name\":\"Gym One\",\"features\":"
                + "{\"enable_club_plans\":true,\"enable_activity_calendar\":false,\"enable_progress_tracker\":false}}");
        // The club plan definition has no activity days; the plan instance below is created from
        // it.
        long plan = api.server.addPlanDefinition(club, "{\"name\":\"Push pull\",\"goal\":1,\"difficulty\":1,\"act_days\":[]}");
        DateTime start = DateTime.now();
        // The instance runs from now for 28 days, which is 28 × 86,400 = 2,419,200 seconds after
        // the start.
        api.send(new PlanInstanceCreateRequest(new PlanInstanceJsonBody(new PlanInstance(1L, null, 1L, plan, start,
                DateTime.ofSeconds(start.getSeconds() + 28 * 86400), 1, false, true))));
        // The sync after her login makes her a member (not Pro) of a club without tracker and calendar.
        new SyncStarter(RuntimeEnvironment.getApplication()).startSync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);
        // The loop settles up to 300 times and treats a last sync time of 0 millis as "not synced
        // yet".
        for (int i = 0; i < 300 && SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC).getMillis() == 0; i++) {
            Start.AppHarness.settle();
        }
        List<Throwable> crashes = new ArrayList<>();
        // The handler is installed after the login sync, so only errors from opening home onward
        // are collected.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        ActivityController<HomeActivity> home = Start.AppHarness.show(Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("opened_from_notification", false)));
        Start.AppHarness.settle();
        View progress = home.get().findViewById(R.id.progress_card);
        View statistics = home.get().findViewById(R.id.statistics_card);
        View plans = home.get().findViewById(R.id.current_workout_card);
        // All three cards start hidden. The progress card is checked on its root view, while
        // statistics and plans are checked on their inner card.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, statistics.findViewById(R.id.card).getVisibility());
        assertEquals(View.GONE, plans.findViewById(R.id.card).getVisibility());

        // The club turns both on and Ann becomes Pro; she leaves the app and comes back at once,
        // and the sync that leaving started brings them while home is open.
        api.server.setClubFeatures(club, "{\"enable_activity_calendar\":true,\"enable_progress_tracker\":true}");
        api.send(new GoogleIabPaymentRequest(new InAppPurchaseRequestData("{\"productId\":\"pro\",\"purchaseToken\":\"t1\"}")));
        // There is no settle between stop and restart.
        home.pause().stop();
        home.restart().start().resume();
        // The loop settles up to 500 times, until all three cards show their text or a crash is
        // caught.
        for (int i = 0; i < 500 && crashes.isEmpty() && (Start.AppHarness.texts(progress, R.id.card_title).isEmpty()
                || Start.AppHarness.texts(statistics, R.id.calories).isEmpty()
                || Start.AppHarness.texts(plans, R.id.current_workout_title).isEmpty()); i++) {
            Start.AppHarness.settle();
        }
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(Collections.singletonList("Weight"), Start.AppHarness.texts(progress, R.id.card_title));
        assertEquals(Collections.singletonList("0"), Start.AppHarness.texts(statistics, R.id.calories));
        assertEquals(Collections.singletonList("Push pull"), Start.AppHarness.texts(plans, R.id.current_workout_title));

        // The next return to home reloads them.
        home.pause().stop();
        home.restart().start().resume();
        // One settle is enough for this return, because the card is expected to be filled already.
        Start.AppHarness.settle();
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(Collections.singletonList("Weight"), Start.AppHarness.texts(progress, R.id.card_title));
        home.pause().stop().destroy();
    }

    /** Ann at a club with these banners, after the club step of the sync; home as Navigator.openHome opens it. */
    private Activity homeAtClubWithBanners(String clubJson, String... bannerJsons) throws Exception {
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        long club = api.server.addClub(clubJson);
        api.server.addClubMember(club, "ann@mail.example");
        for (String banner : bannerJsons) {
            api.server.addBanner(club, banner);
        }
        // The club is stored as her primary club before the club sync step runs.
        BaseApplication.prefs.setLong("profile.primary_club", club);
        // The club step of the sync service's run, as the app component builds it.
        CoachSyncManager sync = new CoachSyncManager();
        // A fresh app component injects the manager, so clubSync gets the same dependencies as in
        // the app.
        ComponentFactory.createAppComponent(RuntimeEnvironment.getApplication()).inject(sync);
        // This builds a Single from the inner ClubSyncSubscriber and blocks until it emits, so the
        // club and its banners are stored before home opens.
        rx.Single.create(sync.clubSync.new ClubSyncSubscriber()).toBlocking().value();
        // A plain intent to HomeActivity, whose first tab is the dashboard.
        return Start.AppHarness.follow(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("opened_from_notification", false));
    }
}
