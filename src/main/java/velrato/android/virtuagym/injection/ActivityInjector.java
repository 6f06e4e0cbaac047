/*
 * Declares the contract through which an activity gets its dependencies filled: one void inject
 * overload per concrete activity screen, plus a catch-all that takes BaseActivity. The activity
 * passes itself in, the implementation writes the dependencies into it, and nothing is returned,
 * so the interface holds no state of its own. The Java compiler picks the overload from the
 * argument's static type. A screen therefore reaches its own method only when the caller's
 * expression has that type or a subtype of it. Otherwise, if the argument is a BaseActivity, it
 * lands on the catch-all.
 */
package velrato.android.virtuagym.injection;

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
     * all of them. Adding an activity here forces every implementation to change. All methods are
     * overloads of inject, chosen at compile time from the argument's static type.
     */
    void inject(ClubFinderActivity activity);
    /**
     * Returns nothing. The passed activity is the object the dependencies go into, so call this
     * before the activity reads any injected member.
     */
    void inject(StartupActivity activity);
    /* Activity */
    void inject(ActivityBrowserActivity activity);
    /**
     * The block comments above each group are only labels. The compiler ignores them and the order
     * of declarations, so moving a method between groups changes nothing for callers or
     * implementations.
     */
    void inject(ActivityCalendarActivity activity);
    void inject(ActivityDetailActivity activity);
    void inject(ActivityDiaryActivity activity);
    void inject(ActivityPlannerActivity activity);
    void inject(ActivityPlayerActivity activity);
    /* CheckInBarcode */
    void inject(CheckInCheckInBarcodeCreateActivity activity);
    /**
     * Barcode creation and barcode listing come from sibling packages (checkinbarcode.create.view
     * and checkinbarcode.show.view), and each screen has its own overload.
     */
    void inject(CheckInBarcodesActivity activity);
    /* Club */
    void inject(ClubDetailActivity activity);
    /**
     * A call compiles against the overload whose parameter type accepts the argument's static
     * type. If one argument type fitted two overloads and neither were more specific, the call
     * would not compile.
     */
    void inject(ClubSwitcherActivity activity);
    /* Coach */
    void inject(AddClientActivity activity);
    /**
     * These three editor screens sit directly in coach.client.editor, with no view subpackage like
     * their neighbours. Only the import path differs; the overload behaves the same.
     */
    void inject(BasicInfoEditActivity activity);
    void inject(AddressEditActivity activity);
    void inject(EditCoachClientBankActivity activity);
    void inject(EditIntakeActivity activity);
    void inject(EditMedicalInfoActivity activity);
    void inject(CoachClientDetailActivity activity);
    void inject(ComposeNoteActivity activity);
    void inject(ClubMemberProDetailActivity activity);
    void inject(CoachHomeActivity activity);
    /**
     * ConnectionOverviewActivity and ClubMemberCreditDetailActivity sit under the Coach label
     * although their packages are connectionoverview and credit. The label places no limit on what
     * goes under it.
     */
    void inject(ConnectionOverviewActivity activity);
    void inject(ClubMemberCreditDetailActivity activity);
    /* Dev Settings */
    void inject(DevSettingsActivity activity);
    /* Users */
    void inject(UserFollowersActivity activity);
    /**
     * Followers and followings are two separate types under the Users label, so each one needs its
     * own method body in every implementation.
     */
    void inject(UserFollowingsActivity activity);
    /* Group */
    void inject(GroupDetailActivity activity);
    void inject(GroupMembersActivity activity);
    void inject(GroupOverviewActivity activity);
    /* Heart Rate */
    void inject(HeartRateMeasureActivity activity);
    /* Home */
    void inject(HomeActivity activity);
    /**
     * ImageZoomActivity comes from the imagezoom package, not home, yet it is declared beside
     * HomeActivity.
     */
    void inject(ImageZoomActivity activity);
    /* Likers */
    void inject(StreamItemLikersActivity activity);
    /**
     * Stream-item likers and user likers come from likers.stream.view and likers.user.view. They
     * are distinct overloads because their parameter types differ, although both parameters are
     * named activity.
     */
    void inject(UserLikersActivity activity);
    /* NeoHealthOnyx Measurement */
    void inject(NeoHealthOnyxMeasureActivity activity);
    /**
     * Measuring and viewing a NeoHealth Onyx result are separate screens (measurement.measure and
     * measurement.result) with separate overloads. The Onyx settings screen below has a third.
     */
    void inject(NeoHealthOnyxMeasurementActivity activity);
    /* NeoHealth Settings */
    void inject(NeoHealthGoSettingsActivity activity);
    /**
     * Each NeoHealth variant (Go, One, Onyx, Pulse) has its own settings activity type and its own
     * overload. Supporting another variant means one more method here and in every implementation.
     */
    void inject(NeoHealthOneSettingsActivity activity);
    void inject(NeoHealthOnyxSettingsActivity activity);
    void inject(NeoHealthPulseSettingsActivity activity);
    /**
     * NotificationCenterActivity follows the NeoHealth settings group without a label of its own.
     * Its fragment counterpart, NotificationCenterFragment, is declared in FragmentInjector.
     */
    void inject(NotificationCenterActivity activity);
    /* Onboarding */
    void inject(OnboardingActivity activity);
    /* Pro */
    void inject(BecomeProPlayStoreBuyActivity activity);
    /* User Profile */
    void inject(UserProfileActivity activity);
    /* Scanning */
    void inject(QrCaptureActivity activity);
    /* Settings */
    void inject(NotificationSettingsActivity activity);
    /**
     * Notification and profile settings come from settings.*.view packages. They are separate from
     * the SettingsActivity taken near the end of this interface, which comes from ui.settings.
     */
    void inject(ProfileSettingsActivity activity);
    /* Social Search */
    void inject(SocialSearchActivity activity);
    /* Streamitem */
    void inject(StreamItemDetailActivity activity);
    /* Web Page */
    void inject(WebPageActivity activity);
    /**
     * WebPageRegisterActivity is in webpage.register, while WebPageActivity is in
     * webpage.base.view. A caller holding either concrete type reaches that type's own method, not
     * a shared one.
     */
    void inject(WebPageRegisterActivity activity);
    /* Workout */
    void inject(WorkoutDetailActivityActivity activity);
    /**
     * WorkoutDetailActivityActivity and WorkoutDetailActivity are different classes in different
     * packages. The method used follows the import and the static type at the call site. Passing
     * one where the other was meant either selects the other method or fails to compile, depending
     * on how the two types relate.
     */
    void inject(WorkoutDetailActivity activity);
    void inject(WorkoutEditorActivity activity);
    void inject(WorkoutFilterActivity activity);
    void inject(WorkoutHistoryActivity activity);
    void inject(WorkoutOverviewActivity activity);
    /**
     * Accepts any BaseActivity instance, subclasses included. The parameter's static type is
     * BaseActivity, so an implementation can reach subclass members only by casting.
     */
    void inject(BaseActivity baseActivity);
    /**
     * These overloads, declared after the BaseActivity catch-all, take types from the ui packages.
     * If such a type is also a BaseActivity, Java still prefers its exact overload as the more
     * specific one, but only while the argument's static type is that subclass.
     */
    void inject(ChallengeDetailActivity activity);
    void inject(ChallengeOverviewActivity activity);
    void inject(ComposePostActivity activity);
    void inject(BecomeProPlatformActivity activity);
    void inject(BecomeProPlayStoreActivity activity);
    /**
     * This SettingsActivity is the ui.settings class. It is neither NotificationSettingsActivity
     * nor ProfileSettingsActivity above, and each of the three has its own method.
     */
    void inject(SettingsActivity activity);
}
