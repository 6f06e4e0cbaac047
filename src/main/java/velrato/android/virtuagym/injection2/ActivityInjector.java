package velrato.android.virtuagym.injection2;

import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.editor.AddressEditActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.editor.BasicInfoEditActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.editor.EditCoachClientBankActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.devsettings.DevSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;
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
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProPlayStoreBuyActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.ProfileSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.register.WebPageRegisterActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewActivity;
import velrato.android.virtuagym.structure.presentation.startup.StartupActivity;
import velrato.android.virtuagym.ui.BaseActivity;
import velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailActivity;
import velrato.android.virtuagym.ui.challenge.overview.ChallengeOverviewActivity;
import velrato.android.virtuagym.ui.message.ComposePostActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;
import velrato.android.virtuagym.ui.settings.SettingsActivity;

/**
 * Injects dependencies into activities.
 */
public interface ActivityInjector {
    /**
     * Each target type has its own method, and any class implementing this interface must supply
     * all of them. Adding an activity here forces every implementation to change. Method names are
     * all distinct, so no overload resolution happens: the compiler checks the argument only
     * against the one method named.
     */
    void injectClubFinderActivity(ClubFinderActivity activity);
    /**
     * Returns nothing. The passed activity is the object the dependencies go into, so call this
     * before the activity reads any injected member.
     */
    void injectStartupActivity(StartupActivity activity);
    /* Activity */
    void injectActivityBrowserActivity(ActivityBrowserActivity activity);
    void injectActivityCalendarActivity(ActivityCalendarActivity activity);
    void injectActivityDetailActivity(ActivityDetailActivity activity);
    void injectActivityDiaryActivity(ActivityDiaryActivity activity);
    void injectActivityPlannerActivity(ActivityPlannerActivity activity);
    void injectActivityPlayerActivity(ActivityPlayerActivity activity);
    /* CheckInBarcode */
    void injectCheckInBarcodeCreateActivity(CheckInCheckInBarcodeCreateActivity activity);
    void injectCheckInBarcodesActivity(CheckInBarcodesActivity activity);
    /* Club */
    void injectClubDetailActivity(ClubDetailActivity activity);
    void injectClubSwitcherActivity(ClubSwitcherActivity activity);
    /* Coach */
    void injectClientAddView(AddClientActivity activity);
    void injectBasicInfoEditActivity(BasicInfoEditActivity activity);
    void injectAddressEditActivity(AddressEditActivity activity);
    void injectEditCoachClientBankActivity(EditCoachClientBankActivity activity);
    void injectEditIntakeActivity(EditIntakeActivity activity);
    void injectEditMedicalInfoActivity(EditMedicalInfoActivity activity);
    void injectCoachClientDetailActivity(CoachClientDetailActivity activity);
    void injectComposeNoteActivity(ComposeNoteActivity activity);
    void injectClubMemberProDetailActivity(ClubMemberProDetailActivity activity);
    void injectCoachHomeActivity(CoachHomeActivity activity);
    void injectConnectionOverviewActivity(ConnectionOverviewActivity activity);
    void injectClubMemberCreditDetailActivity(ClubMemberCreditDetailActivity activity);
    /* Dev Settings */
    void injectDevSettingsActivity(DevSettingsActivity activity);
    /* Users */
    void injectUserFollowersActivity(UserFollowersActivity activity);
    void injectUserFollowingsActivity(UserFollowingsActivity activity);
    /* Group */
    void injectGroupDetailActivity(GroupDetailActivity activity);
    void injectGroupMembersActivity(GroupMembersActivity activity);
    void injectGroupOverviewActivity(GroupOverviewActivity activity);
    /* Heart Rate */
    void injectHeartRateMeasureActivity(HeartRateMeasureActivity activity);
    void injectHeartRateMeasurementActivity(HeartRateMeasurementActivity activity);
    /* Home */
    void injectHomeActivity(HomeActivity activity);
    void injectImageZoomActivity(ImageZoomActivity activity);
    /* Likers */
    void injectStreamItemLikersActivity(StreamItemLikersActivity activity);
    void injectUserLikersActivity(UserLikersActivity activity);
    /* NeoHealthOnyx Measurement */
    void injectNeoHealthOnyxMeasureActivity(NeoHealthOnyxMeasureActivity activity);
    void injectNeoHealthOnyxMeasurementActivity(NeoHealthOnyxMeasurementActivity activity);
    /* NeoHealth Settings */
    void injectNeoHealthGoSettingsActivity(NeoHealthGoSettingsActivity activity);
    void injectNeoHealthOneSettingsActivity(NeoHealthOneSettingsActivity activity);
    void injectNeoHealthOnyxSettingsActivity(NeoHealthOnyxSettingsActivity activity);
    void injectNeoHealthPulseSettingsActivity(NeoHealthPulseSettingsActivity activity);
    void injectNotificationCenterActivity(NotificationCenterActivity activity);
    /* Onboarding */
    void injectOnboardingActivity(OnboardingActivity activity);
    /* Pro */
    void injectBecomeProPlayStoreBuyActivity(BecomeProPlayStoreBuyActivity activity);
    /* User Profile */
    void injectUserProfileActivity(UserProfileActivity activity);
    /* Scanning */
    void injectQrCaptureActivity(QrCaptureActivity activity);
    /* Settings */
    void injectNotificationSettingsActivity(NotificationSettingsActivity activity);
    void injectProfileSettingsActivity(ProfileSettingsActivity activity);
    /* Social Search */
    void injectSocialSearchActivity(SocialSearchActivity activity);
    /* Streamitem */
    void injectStreamItemDetailActivity(StreamItemDetailActivity activity);
    /* Web Page */
    void injectWebPageActivity(WebPageActivity activity);
    void injectWebPageRegisterActivity(WebPageRegisterActivity activity);
    /* Workout */
    void injectWorkoutDetailActivityActivity(WorkoutDetailActivityActivity activity);
    void injectWorkoutDetailActivity(WorkoutDetailActivity activity);
    void injectWorkoutEditorActivity(WorkoutEditorActivity activity);
    void injectWorkoutFilterActivity(WorkoutFilterActivity activity);
    void injectWorkoutHistoryActivity(WorkoutHistoryActivity activity);
    void injectWorkoutOverviewActivity(WorkoutOverviewActivity activity);
    /**
     * Accepts any BaseActivity instance, subclasses included. The parameter's static type is
     * BaseActivity, so an implementation can reach subclass members only by casting.
     */
    void injectBaseActivity(BaseActivity baseActivity);
    void injectChallengeDetailActivity(ChallengeDetailActivity activity);
    void injectChallengeOverviewActivity(ChallengeOverviewActivity activity);
    void injectComposePostActivity(ComposePostActivity activity);
    void injectBecomeProPlatformActivity(BecomeProPlatformActivity activity);
    void injectBecomeProPlayStoreActivity(BecomeProPlayStoreActivity activity);
    void injectSettingsActivity(SettingsActivity activity);
}
