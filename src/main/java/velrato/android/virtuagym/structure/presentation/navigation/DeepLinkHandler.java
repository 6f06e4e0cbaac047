package velrato.android.virtuagym.structure.presentation.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubScheduleFragment;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import rx.functions.Action1;

public final class DeepLinkHandler {

    // hiertogaan na nieuwe screens toegevoegd zijn
    private static ArrayList<String> fitnessPaths = new ArrayList<String>() {{
        add("/fitness/achievement"); // => ga naar Achievement Overview
        add("/fitness/progresstracker"); // => ga naar de eerste metric in de Progress Tracker
        add("/fitness/group"); // => ga naar Group Detail van de groep met ID <groupId> of naar Group Overview
        add("/fitness/user"); // => ga naar User Profile van de user met ID <userId> of naar je User Profile.
        add("/fitness/becomepro"); // => ga naar It's Time to Get Professional
        add("/fitness/activity/date"); // => ga naar Diary van de opgegeven datum
        add("/fitness/activity/today"); // => ga naar vandaag in de Agenda en Diary
        add("/fitness/activity/search"); // => ga naar de Browse screen
        add("/fitness/workout"); // => ga naar de Workout Detail van de opgegeven workout, of naar de Workout Overview
        add("/fitness/workout/nonproonly");
        add("/fitness/writepost"); // => ga naar Compose Post
        add("/fitness/club"); // => ga naar Club Detail
        add("/fitness/club/finder"); // => ga naar club finder
        add("/fitness/club/schedule"); // => ga naar Club Detail > Schedule
        add("/fitness/club/openinghours"); // => ga naar Club Detail > Opening Hours //TODO not used but supported
        add("/fitness/club/portalgroup"); // => ga naar de portal groep van de club waar je lid bent
        add("/fitness/club/barcode"); // => ga naar the barcode(s) show view
        add("/fitness/calendar"); // => ga naar Achievement Calendar
        add("/fitness/message"); // => ga naar Message Detail van de stream item met ID <streamItemId>
        add("/fitness/myservices"); // => ga naar Connection Overview
        add("/fitness/challenge"); // => ga naar Challenge Overview
        add("/fitness/mydevices"); // => ga naar Connection Overview
        add("/fitness/picopoint/wifi");
        add("/fitness/qrscanner");
        add("/fitness/app");
        add("/fitness/app/food");
        add("/fitness/app/appaudio");
        add("/fitness/app/appaudio");
    }};

    public Navigator navigator;
    public IntentHelper intentHelper;
    public WifiTileClickRelay picoPointSetup;
    public Context context;
    public Activity activity;
    public NutritionAppLauncher nutritionLauncher;

    /**
     * Open the screen that matches the given URI. See the list of known paths above for the
     * possible deep links.
     */
    public final void handleDeepLink(final Uri uri) {
        // Deep link handler, forward to our own activities
        Crashlytics.log("handleDeepLink: " + uri);
        String path = uri.getPath();
        boolean nextIsId = false;
        if (uri.toString().startsWith("http://") || uri.toString().startsWith("https://")) {
            // Open a custom tab, make sure we have a proper auth_token for login:
            String finalUrl = uri.toString();
            if (finalUrl.startsWith("https://fitness.example") && "fitness.example".equalsIgnoreCase(uri.getHost())) {
                String url = finalUrl.substring("https://fitness.example".length());
                finalUrl = BaseApplication.getAutoLoginUrl(context, url);
            }

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(navigator.preferences.getColor());
            builder.setStartAnimations(navigator.activity,
                    ScreenTransition.PUSH_IN_FROM_RIGHT.getEnterAnim(),
                    ScreenTransition.PUSH_IN_FROM_RIGHT.getExitAnim());
            builder.setExitAnimations(navigator.activity,
                    ScreenTransition.PUSH_OUT_FROM_RIGHT.getEnterAnim(),
                    ScreenTransition.PUSH_OUT_FROM_RIGHT.getExitAnim());
            CustomTabsIntent customTabsIntent = builder.build();

            // Fall back to the in-app web view when no browser handles web links
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
            ResolveInfo browser = navigator.helper.context.getPackageManager()
                    .resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (browser == null || browser.activityInfo.packageName == null) {
                navigator.openCustomWebView(finalUrl, "", "");
            } else {
                customTabsIntent.launchUrl(navigator.activity, Uri.parse(finalUrl));
            }
        } else if (path != null && path.startsWith("/fitness")) {
            if (path.startsWith("/fitness/progresstracker")) {
                String metricName = uri.getLastPathSegment();
                if (!"progresstracker".equals(metricName)) {
                    BaseApplication.prefs.setString("usersettings.selected_metric_1", metricName);
                }
                // Go to the first metric in Progress Tracker
                navigator.openProgressTracker(false, false);
            } else if (path.startsWith("/fitness/workout/nonproonly")) {
                // Open the Workout Overview for today
                DateTime today = DateTime.now();
                navigator.startActivityWithTransition(
                        WorkoutOverviewActivity.IntentFactory.createIntent(navigator.activity, today, true),
                        ScreenTransition.PUSH_IN_FROM_RIGHT);
            } else if (path.startsWith("/fitness/workout")) {
                // Find the workout by the ID in the last segment
                String id = uri.getLastPathSegment();
                try {
                    // Look up the workout
                    PlanRepository planRepository = new PlanRepository();
                    ComponentFactory.createAppComponent(context).inject(planRepository);
                    planRepository.loadPlanByPlanId(Long.parseLong(id))
                            .subscribe(new Action1<Plan>() {
                                @Override
                                public void call(Plan plan) {
                                    if (plan != null) {
                                        // Go to the workout detail for the requested workout
                                        Long planId = plan.id;

                                        navigator.openWorkoutDetail(planId, DateTime.now());
                                    } else {
                                        // If the workout was not found, go to the workout overview for today
                                        DateTime today = DateTime.now();
                                        navigator.openWorkoutOverview(DateTime.now());
                                    }
                                }
                            }, new ErrorLoggingAction());
                } catch (NumberFormatException e) {
                    // If the ID was not loadable, go to the workout overview for today
                    navigator.openWorkoutOverview(DateTime.now());
                }
            } else if (path.startsWith("/fitness/writepost")) {
                // Create a new post
                navigator.openComposePost();
            } else if (path.startsWith("/fitness/group")) {
                String groupId = uri.getLastPathSegment();

                // Find the group by the ID in the last segment
                try {
                    int groupIdInt = Integer.parseInt(groupId);
                    navigator.openGroupDetail(groupIdInt);
                } catch (NumberFormatException e) {
                    // If the ID was not loadable, show the group overview
                    navigator.openGroupOverview();
                }
            } else if (path.startsWith("/fitness/challenge")) {
                String challengeId = uri.getLastPathSegment();

                // Find the challenge by the ID in the last segment
                try {
                    int challengeIdInt = Integer.parseInt(challengeId);
                    navigator.openChallengeDetail(challengeIdInt);
                } catch (NumberFormatException e) {
                    // If the ID was not loadable, show the challenge overview
                    navigator.openChallengeOverview();
                }
            } else if (path.startsWith("/fitness/user")) {
                // Show the user's profile
                try {
                    String userId = uri.getLastPathSegment();
                    int userIdInt = Integer.parseInt(userId);
                    navigator.openUserProfile(userIdInt);
                } catch (NumberFormatException e) {
                    navigator.openUserProfile(navigator.userSession.getUserId());
                }
            } else if (path.startsWith("/fitness/becomepro")) {
                // Open Become Pro
                navigator.openBecomePro();
            } else if (path.startsWith("/fitness/activity/today")) {
                // Open the diary at today's date
                navigator.openDiary(DateTime.now(), false);
            } else if (path.startsWith("/fitness/activity/search")) {
                // Open the browser at today's date
                navigator.openBrowser(DateTime.now());
            } else if (path.startsWith("/fitness/activity/date")) {
                // Open the diary at the given date
                String dateString = uri.getLastPathSegment();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = new Date();
                try {
                    date = format.parse(dateString);
                } catch (ParseException e) {
                    CrashReporter.logException(e);
                }
                DateTime activityDate = DateTime.ofMillis(date.getTime());
                navigator.openDiary(activityDate, false);
            } else if (path.startsWith("/fitness/club/finder")) {
                // Open club finder, or clubs from supplied list
                if (BaseApplication.prefs.getBooleanOrInit("feature.enable_club_picker", context.getResources().getBoolean(R.bool.feature_enable_club_finder_default))) {
                    if (path.contains("service")) {
                        // The services list is a comma-separated list of strings
                        String services = uri.getLastPathSegment();
                        ArrayList<String> serviceList = new ArrayList<>(Arrays.asList(services.split("\\s*,\\s*")));
                        navigator.openClubFinder(serviceList);
                    } else {
                        navigator.openClubFinderEmpty();
                    }
                }
            } else if (path.startsWith("/fitness/club/openinghours")) {
                // Open the club detail
                // TODO: Go to the opening hours tab directly?
                navigator.launchClubDetail();
            } else if (path.startsWith("/fitness/club/portalgroup")) {
                // Open club portal group (in a group detail activity)
                // First, we need the stored club's ID:
                long clubId = BaseApplication.prefs.getPrimaryClubId();
                int portalGroupId = new ClubRepository().findById(clubId).toBlocking().value().capacity;

                if (portalGroupId == 0) {
                    // Try to read the portal group ID from the fallback stored value:
                    portalGroupId = BaseApplication.prefs.getIntOrInit("primary_club.portal_group_id", 0);
                }

                navigator.openGroupDetail(portalGroupId);
            } else if (path.startsWith("/fitness/club/schedule") && !path.startsWith("/fitness/club/schedule_event")) {
                // Open the club schedule, with the day from the last segment if given
                long clubId = BaseApplication.prefs.getPrimaryClubId();
                new ClubRepository().findById(clubId);
                ClubScheduleFragment fragment = new ClubScheduleFragment();

                String scheduleDate = uri.getLastPathSegment();

                if (!"schedule".equals(scheduleDate)) {
                    navigator.openClubSchedule(scheduleDate, null);
                } else {
                    // open all
                    navigator.openClubSchedule((String) null, (String) null);
                }
            } else if (path.startsWith("/fitness/club/barcode")) {
                // Open the barcode view of the check-in barcode
                navigator.startActivityWithTransition(new Intent(navigator.activity, CheckInBarcodesActivity.class), ScreenTransition.PUSH_IN_FROM_RIGHT);
            } else if (path.startsWith("/fitness/club")) {
                // Open the club detail
                String clubDestination = uri.getLastPathSegment();
                if (clubDestination.equals("club")) {
                    navigator.launchClubDetail();
                } else if (path.contains("schedule")) {
                    // Parse club ID and event ID
                    ClubScheduleFragment fragment = new ClubScheduleFragment();
                    for (String part : uri.getPathSegments()) {
                        if (nextIsId) {
                            try {
                                int clubId = Integer.parseInt(part);
                                fragment.clubId = clubId;
                            } catch (NumberFormatException e) {
                                // filter out prefix, details will be nulled out.
                            }
                        }
                        nextIsId = (part.equals("club"));
                    }
                    if (path.contains("schedule_event")) {
                        // also open specific event
                        navigator.openClubSchedule((String) null, clubDestination);
                    } else {
                        // Filter schedule from day
                        navigator.openClubSchedule(clubDestination, null);
                    }
                }
            } else if (path.startsWith("/fitness/app/food")) {
                // Open the foodtracker app or ask to install
                nutritionLauncher.launchNutritionApp();

                // TODO implement smarter checks whether the nutrition app is installed, and possibly start/prompt at the depicted date
            } else if (path.startsWith("/fitness/app/appaudio")) {
                // Open the appaudio app or ask to install
                intentHelper.openOrInstallApp("com.myeentertainment.appaudio");
            } else if (path.startsWith("/fitness/app")) {
                // [Request for] Open (a) custom app(s)
                String app = uri.getLastPathSegment();
                intentHelper.openOrInstallApp(app);
            } else if (path.startsWith("/fitness/calendar")) {
                navigator.openCalendar(DateTime.now(), false);
            } else if (path.startsWith("/fitness/myservices")) {
                String requestedService = uri.getLastPathSegment();
                // Services/connections, part of the Account Information screens
                if (!requestedService.equals("myservices")) {
                    navigator.openAccountInformation(requestedService);
                } else {
                    navigator.openAccountInformation(null);
                }
            } else if (path.startsWith("/fitness/mydevices")) {
                navigator.openConnectionOverview();
            } else if (path.startsWith("/fitness/qrscanner")) {
                navigator.openQrCapture();
            } else if (path.startsWith("/fitness/message")) {
                // Find the stream item by the ID in the last segment
                int streamItemId;
                try {
                    streamItemId = Integer.parseInt(uri.getLastPathSegment());
                    navigator.startActivityWithTransition(StreamItemDetailActivity.getMessageIntent(navigator.activity, streamItemId), ScreenTransition.PUSH_IN_FROM_RIGHT);
                } catch (NumberFormatException e) {
                    // Not a stream item, only report error
                    CrashReporter.logException(e);
                }
            } else if (path.startsWith("/fitness/achievement")) {
                String achievementId = uri.getLastPathSegment();
                // Find the achievement by the ID in the last segment
                try {
                    int achievementIdInt = Integer.parseInt(achievementId);
                    navigator.openAchievement(achievementIdInt);
                } catch (NumberFormatException e) {
                    // If the ID was not loadable, show the achievement overview
                    CrashReporter.logException(e);
                    navigator.openAchievement(0);
                }
            } else if (path.startsWith("/fitness/picopoint/wifi")) {
                WifiTileClickRelay.notifyWifiTileClicked();
            }
        }
    }

    /**
     * Return true if the given path is recognized as a valid deep link path
     *
     * @param uri The deep link to test
     */
    public static boolean isKnownFitnessPath(Uri uri) {
        for (String subPath : fitnessPaths) {
            if (uri.getPath().startsWith(subPath)) {
                return true;
            }
        }
        return false;
    }

}
