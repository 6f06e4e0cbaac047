/*
 * Routes navigation for one host Activity. Each open method builds an Intent for a target screen,
 * sometimes adds flags or extras, and hands it to one of three launch helpers. The helpers start
 * the screen from the stored activity and may then override the pending transition animation. The
 * public fields are shared state and must be assigned before any method runs: every method reaches
 * activity directly or through another method, and userSession is read only by openHome. Launches
 * that expect an answer use fixed request codes, which the host's onActivityResult has to match.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementActivity;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponse;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.library.neohealth.domain.model.pulse.PulseScale;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.ActivityPlayerItem;
import velrato.android.virtuagym.FlavorConfig;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubScheduleActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.activation.ClientActivationActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.editor.AddressEditActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.editor.BasicInfoEditActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.editor.EditCoachClientBankActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.model.SocialSearchTab;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewActivity;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailActivity;
import velrato.android.virtuagym.ui.challenge.overview.ChallengeOverviewActivity;
import velrato.android.virtuagym.ui.message.ComposePostActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;
import velrato.android.virtuagym.ui.settings.SettingsActivity;
import velrato.android.virtuagym.ui.webview.CustomMenuWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own beyond the assigned fields, so one instance serves exactly the
 * Activity stored in activity; calling any method while activity is null fails with a
 * NullPointerException.
 */
public final class Navigator {

    /**
     * Host screen that every launch starts from and every finish closes; also the Context given to
     * each intent factory.
     */
    public Activity activity;
    /**
     * Read only to choose between the coach home and the regular home screen in openHome.
     */
    public UserProfile userSession;
    public IntentHelper helper;
    public SettingsStore preferences;

    public void finish() {
        activity.finish();
    }

    /**
     * setResult must come before finish so the caller's onActivityResult receives RESULT_OK; after
     * finish the result would no longer be delivered.
     */
    public void finishWithResultOk() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * overridePendingTransition(0, 0) is called right after finish so that the closing transition
     * runs with no animation; called before finish it would not apply to this close.
     */
    public void finishWithoutAnimation() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens the browser for a calendar day with request code 1 and the default system animation,
     * because the transition passed is null.
     */
    public void openBrowser(DateTime day) {
        Intent intent = ActivityBrowserActivity.createCalendarIntent(activity, day);
        startActivityForResultWithTransition(intent, 1, null);
    }

    /**
     * Shares request code 1 with the calendar variant, so the host's onActivityResult cannot tell
     * the two browser launches apart by code alone.
     */
    public void openBrowser(long planDefinitionLocalId, int dayId) {
        startActivityForResultWithTransition(
                ActivityBrowserActivity.createWorkoutIntent(activity, planDefinitionLocalId, dayId),
                1,
                null);
    }

    /**
     * addFlags keeps any flags createIntent already set and adds NEW_TASK plus CLEAR_TOP; if a
     * calendar screen is already on the back stack, the screens above it are closed instead of a
     * second copy being stacked.
     */
    public void openCalendar(@Nullable DateTime activeDay, boolean isPlanner) {
        Intent intent = ActivityCalendarActivity.createIntent(activity, activeDay, isPlanner);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openActivityDetail(long activityLocalId, long activityDefinitionId) {
        startActivityWithTransition(ActivityDetailActivity.newIntent(activity, activityLocalId, activityDefinitionId), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Shorthand that opens the diary with the week calendar hidden.
     */
    public void openDiary(DateTime day) {
        openDiary(day, false);
    }

    public void openDiary(DateTime day, boolean shouldShowWeekCalendar) {
        Intent intent = ActivityDiaryActivity.createIntent(activity, day, shouldShowWeekCalendar);
        // setFlags replaces every flag the factory may have set with CLEAR_TOP alone, so an
        // existing diary screen in the task is brought back and the screens above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openPlanner(long activityDefinitionLocalId, DateTime day) {
        Intent intent = ActivityPlannerActivity.createCalendarIntent(activity, activityDefinitionLocalId, day);
        // Request code 4 identifies the planner's result in the host; no transition is passed, so
        // the default animation plays.
        startActivityForResultWithTransition(intent, 4, null);
    }

    public void openPlayer(List<ActivityPlayerItem> items, int startItem) {
        Intent intent = ActivityPlayerActivity.createIntent(activity, items, startItem);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openChallengeOverview() {
        startActivityWithTransition(ChallengeOverviewActivity.newIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openChallengeDetail(int challengeId) {
        startActivityWithTransition(ChallengeDetailActivity.createIntent(activity, challengeId), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openCheckInBarcode() {
        // Started for a result under request code 7, with the default animation.
        startActivityForResultWithTransition(new Intent(activity, CheckInCheckInBarcodeCreateActivity.class), 7, null);
    }

    public void openClubDetail() {
        launchClubDetail();
    }

    /**
     * openClubDetail only forwards here; the intent carries no extras, so the detail screen gets
     * no club id from this call.
     */
    public void launchClubDetail() {
        ClubDetailActivity.Companion companion = ClubDetailActivity.Companion;
        startActivityWithTransition(new Intent(activity, ClubDetailActivity.class), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openClubSchedule() {
        // Both ids are null, which the nullable parameters of the two-argument overload allow.
        openClubSchedule(null, null);
    }

    public void openClubSchedule(@Nullable String scheduleId, @Nullable String profileId) {
        Intent intent = ClubScheduleActivity.newIntent(activity, scheduleId, profileId);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openClubSwitcher() {
        ClubSwitcherActivity.Companion companion = ClubSwitcherActivity.Companion;
        startActivityWithTransition(new Intent(activity, ClubSwitcherActivity.class), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openCoachClientDetail(boolean clearTop) {
        Intent intent = CoachClientDetailActivity.createIntent(activity);

        // With clearTop the flags are replaced by CLEAR_TOP and the screen opens through
        // startActivity, so the push-in animation is skipped; otherwise it is pushed in from the
        // right as a new entry.
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
        }
    }

    public void openComposePost() {
        Intent intent = ComposePostActivity.createOwnUserIntent(activity);
        // Compose-post results come back under request code 12.
        startActivityForResultWithTransition(intent, 12, null);
    }

    public void openAchievement(int achievementId) {
        Intent intent = AchievementActivity.createIntent(activity, achievementId);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openAchievementDefault() {
        // Opens the achievement screen with id 0.
        openAchievement(0);
    }

    public void openConnectionOverview() {
        startActivityWithTransition(ConnectionOverviewActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openClubFinderEmpty() {
        // Passes an empty list rather than null, so the club finder always receives a partner
        // list.
        openClubFinder(new ArrayList<String>());
    }

    public void openClubFinder(ArrayList<String> partners) {
        startActivityWithTransition(ClubFinderActivity.createIntent(activity, partners), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openGroupDetail(int groupId) {
        startActivityWithTransition(GroupDetailActivity.createIntent(activity, groupId), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openGroupOverview() {
        startActivityWithTransition(GroupOverviewActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Only isNewGroup decides the launch mode. A new group is started for a result under code 11;
     * isResultActivity is just forwarded to the intent factory.
     */
    public void openGroupSocialSearch(boolean isResultActivity, boolean isNewGroup) {
        Intent intent = SocialSearchActivity.createIntent(
                activity,
                SocialSearchTab.GROUP,
                isResultActivity,
                isNewGroup);

        if (isNewGroup) {
            startActivityForResultWithTransition(intent, 11, ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else {
            startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
        }
    }

    /**
     * Lint annotation for API 18 and up; callers on older devices must guard the call themselves.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void openHeartRateMeasure() {
        startActivityForResultWithTransition(HeartRateMeasureActivity.createIntent(activity), 6, null);
    }

    public void openHome() {
        Intent intent;

        // Coaches get the coach home screen; everyone else gets the regular home screen with the
        // notification extra set to false.
        if (userSession.isCoach()) {
            intent = CoachHomeActivity.createIntent(activity);
        } else {
            HomeActivity.Companion companion = HomeActivity.Companion;
            intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("opened_from_notification", false);
        }

        // CLEAR_TOP returns to an existing home screen and removes the screens above it;
        // PREVIOUS_IS_TOP makes the current screen count as finishing. The launch goes through
        // startActivity, so no custom animation plays.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        startActivity(intent);
    }

    public void openStreamItemLikers(ActivityStreamItem streamItem) {
        Intent intent;
        // The same messageId is the reference in both branches; derivedFromMessage only decides
        // whether it is looked up as a message or as a social update.
        int referenceId = streamItem.messageId;

        if (streamItem.derivedFromMessage) {
            intent = StreamItemLikersActivity.createMessageIntent(activity, referenceId);
        } else {
            intent = StreamItemLikersActivity.createSocialUpdateIntent(activity, referenceId);
        }

        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openMyServices() {
        // A null extraUrl yields the base path; with username "abc" and club 5 the result is
        // "user/abc/myservices?user_club=5".
        openAccountInformation(null);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give the base path. extraUrl is put into
     * the format string itself, so it must not contain '%'. If the username setting is missing,
     * String.format writes the text "null". For example, extraUrl "billing", username "abc" and
     * club 5 give "user/abc/myservices/billing?user_club=5".
     */
    public void openAccountInformation(@Nullable String extraUrl) {
        String myServicesFormat = !TextUtils.isEmpty(extraUrl) ? "user/%s/myservices/" + extraUrl : "user/%s/myservices";
        String urlUsername = Virtuagym.prefs.getString("profile.username_url", (String) null);
        String myServicesURL = String.format(myServicesFormat, urlUsername);

        // The club query is appended after String.format runs, so a '%' here cannot disturb the
        // formatting. The club id is concatenated exactly as getPrimaryClubId returns it.
        myServicesURL += "?user_club=" + Virtuagym.prefs.getPrimaryClubId();

        // The web view gets the fixed title "Account Information" and the auth method "autologin".
        openCustomWebView(myServicesURL, "Account Information", "autologin");
    }

    public void openNeoHealthSettings(NeoHealthDevice device) {
        // The device is matched against four types in turn. A NeoHealthChecker goes through
        // openNeoHealthOnyxSettings. A device of any other type, or null, matches no branch and
        // nothing opens.
        if (device instanceof NeoHealthOneDevice) {
            startActivityWithTransition(NeoHealthOneSettingsActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else if (device instanceof NeoHealthGoDevice) {
            startActivityWithTransition(NeoHealthGoSettingsActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else if (device instanceof PulseScale) {
            startActivityWithTransition(NeoHealthPulseSettingsActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else if (device instanceof NeoHealthChecker) {
            openNeoHealthOnyxSettings();
        }
    }

    public void openNeoHealthOnyxSettings() {
        startActivityWithTransition(NeoHealthOnyxSettingsActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openNeoHealthOnyxMeasurement(MeasurementResponse measurementResponse) {
        Intent intent = NeoHealthOnyxMeasurementActivity.createIntent(activity, measurementResponse);
        // Launched without a transition override, so the default system animation plays.
        startActivity(intent);
    }

    /**
     * Logs a body measurement on the scale: opens the scale's measure screen.
     */
    public void openLogScale() {
        startActivityWithTransition(NeoHealthOnyxMeasureActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openNotificationCenter() {
        NotificationCenterActivity.Companion companion = NotificationCenterActivity.Companion;
        startActivityWithTransition(new Intent(activity, NotificationCenterActivity.class), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openProgressTracker(boolean isHome, boolean showBodyMeasures) {
        // The second factory argument is fixed to false here but is true in
        // openProgressTrackerDefault. With isHome, setFlags replaces all factory flags with
        // CLEAR_TOP.
        Intent intent = ProgressTrackerActivity.createIntent(activity, false, showBodyMeasures);

        if (isHome) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openProgressTrackerDefault() {
        // Uses true for the flag that openProgressTracker always sets to false, and hides body
        // measures.
        startActivityWithTransition(ProgressTrackerActivity.createIntent(activity, true, false), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openQrCapture() {
        // Scan results return to the host under request code 8.
        startActivityForResultWithTransition(QrCaptureActivity.newIntent(activity), 8, null);
    }

    public void openSettings() {
        startActivityWithTransition(SettingsActivity.newIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openStreamItemDetail(StreamItem streamItem) {
        startActivityWithTransition(StreamItemDetailActivity.getStreamItemIntent(activity, streamItem), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openUserFollowings(int userId) {
        startActivityWithTransition(UserFollowingsActivity.createIntent(activity, userId), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openUserFollowers(int userId) {
        startActivityWithTransition(UserFollowersActivity.createIntent(activity, userId), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openUserLikers(int profileId) {
        startActivityWithTransition(UserLikersActivity.createIntent(activity, profileId), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openUserProfile(int userId) {
        startActivityWithTransition(UserProfileActivity.newIntent(activity, userId), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * isResultActivity is passed for both boolean factory arguments. When true, the screen is
     * started for a result under code 11, the same code the group search uses.
     */
    public void openSocialSearchMembers(boolean isResultActivity) {
        Intent intent = SocialSearchActivity.createIntent(
                activity,
                SocialSearchTab.MEMBER,
                isResultActivity,
                isResultActivity);
        if (isResultActivity) {
            startActivityForResultWithTransition(intent, 11, ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else {
            startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
        }
    }

    public void openImageZoom(String imageUrl) {
        startActivityWithTransition(ImageZoomActivity.createIntent(activity, imageUrl), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openCustomWebView(String url, String title, String authMethod) {
        CustomMenuWebViewActivity.Companion companion = CustomMenuWebViewActivity.Companion;
        Intent intent = new Intent(activity, CustomMenuWebViewActivity.class);
        // The receiving screen reads these extras by the literal keys "title", "url" and
        // "auth_method", so renaming a key here breaks it unless the reader changes too.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("auth_method", authMethod);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openCoachClientActivation(String activationCode) {
        ClientActivationActivity.Companion companion = ClientActivationActivity.companion;
        Intent intent = new Intent(activity, ClientActivationActivity.class);
        // The extra key comes from ClientActivationActivity itself, so the writer and the reader
        // share one key; the outcome returns under request code 13.
        intent.putExtra(ClientActivationActivity.getExtraActivationKey(), activationCode);
        startActivityForResultWithTransition(intent,
                13,
                null);
    }

    public void openWorkoutDetail(long planDefinitionId, DateTime day) {
        Intent intent = WorkoutDetailActivity.newIntent(activity, planDefinitionId, day);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * startDay is not passed on: the editor screen reads no day. It receives one extra, the
     * workout id, stored under the local-id key.
     */
    public void openWorkoutEditor(long workoutId, DateTime startDay) {
        WorkoutEditorActivity.Companion companion = WorkoutEditorActivity.Companion;
        // Records a crash-report breadcrumb before the editor starts, so a crash during launch is
        // logged after this marker.
        CrashReporter.log("WorkoutEditor");
        Intent intent = new Intent(activity, WorkoutEditorActivity.class);
        // The literal key must match the one the editor reads; workoutId is stored as a long.
        intent.putExtra("extra_plan_definition_local_id", workoutId);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openWorkoutDetailActivity(long planDefinitionId, long activityDefinitionId, DateTime day) {
        Intent intent = WorkoutDetailActivityActivity.newIntent(activity, planDefinitionId, activityDefinitionId, day);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openCoachClientBasicInfoEdit() {
        BasicInfoEditActivity.Companion companion = BasicInfoEditActivity.Companion;
        Intent intent = new Intent(activity, BasicInfoEditActivity.class);
        // Plain start with no animation override and no extras.
        startActivity(intent);
    }

    public void openWorkoutOverview(DateTime day) {
        WorkoutOverviewActivity.IntentFactory factory = WorkoutOverviewActivity.IntentFactory;
        // Same intent as the clear-top variant; this one stacks a new entry with a push-in
        // animation.
        Intent intent = WorkoutOverviewActivity.IntentFactory.createIntent(activity, day, false);
        startActivityWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openWorkoutOverviewClearTop(DateTime day) {
        WorkoutOverviewActivity.IntentFactory factory = WorkoutOverviewActivity.IntentFactory;
        Intent intent = WorkoutOverviewActivity.IntentFactory.createIntent(activity, day, false);
        // CLEAR_TOP replaces the factory flags, so an existing overview screen is reused and the
        // screens above it are closed; no custom animation plays.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openWorkoutHistory() {
        startActivityWithTransition(WorkoutHistoryActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public void openCoachClientAddressEdit() {
        AddressEditActivity.Companion companion = AddressEditActivity.Companion;
        Intent intent = new Intent(activity, AddressEditActivity.class);
        // Like the other coach-client editors, started plainly with no extras.
        startActivity(intent);
    }

    public void openCoachClientBankEdit() {
        EditCoachClientBankActivity.Companion companion = EditCoachClientBankActivity.Companion;
        Intent intent = new Intent(activity, EditCoachClientBankActivity.class);
        startActivity(intent);
    }

    /**
     * Launches with the platform default animation; use the transition variants to override it.
     */
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityWithTransition(Intent intent, ScreenTransition transition) {
        // The transition is applied only after startActivity, because overridePendingTransition
        // affects the launch that has just been requested.
        activity.startActivity(intent);
        applyTransition(transition);
    }

    public void startActivityForResultWithTransition(Intent intent, int requestCode, ScreenTransition transition) {
        // A requestCode of zero or more is needed for the result to reach the host's
        // onActivityResult. The codes used in this class are 1, 4, 6, 7, 8, 11, 12 and 13.
        activity.startActivityForResult(intent, requestCode);
        applyTransition(transition);
    }

    private void applyTransition(ScreenTransition transition) {
        // A null transition skips the override, so the system default animation plays; the
        // for-result launches pass null this way.
        if (transition != null) {
            activity.overridePendingTransition(transition.getEnterAnim(), transition.getExitAnim());
        }
    }

    /**
     * Which upgrade screen opens depends only on FlavorConfig.whiteLabel: a club-branded app
     * upgrades on the club's platform, the others in the Play Store.
     */
    public void openBecomePro() {
        // Both branches open with the same push-in animation; only the target screen differs.
        if (FlavorConfig.whiteLabel) {
            startActivityWithTransition(BecomeProPlatformActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else {
            startActivityWithTransition(BecomeProPlayStoreActivity.createIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
        }
    }
}
