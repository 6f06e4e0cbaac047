package velrato.android.virtuagym.injection2;

import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetail;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubScheduleFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalendarPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.view.ActivityDetailPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view.ActivityPlayerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view2.CheckinBarcodeFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.CoachClientAccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo.BasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view.PerformanceFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.CoachClientInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view.ClientPlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientListFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.view.CoachHomeAccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view.HeartRateGraphPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulsePageFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.AccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.community.CommunityFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.DashboardFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.performance.view.HomeProgressFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterFragment;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.UserDetailsPage;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.view.WorkoutDetailActivityPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListClubFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragmentMine;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListPlatformFragment;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.view.BannerFragment;
import velrato.android.virtuagym.ui.challenge.detail.ChallengeDetailFragment;

/**
 * Injects dependencies into fragments.
 */
public interface FragmentInjector {
    /**
     * Each fragment type has its own method, and every implementation must supply all of them.
     * Adding a fragment here forces each implementation to change.
     */
    void injectClubFinderClubDetail(ClubFinderClubDetail fragment);
    void injectClubScheduleFragment(ClubScheduleFragment fragment);
    /* Activity */
    void injectActivityCalendarPageFragment(ActivityCalendarPageFragment fragment);
    void injectActivityDetailPageFragment(ActivityDetailPageFragment fragment);
    void injectActivityDiaryDayFragment(ActivityDiaryDayFragment fragment);
    void injectActivityPlannerPageFragment(ActivityPlannerPageFragment fragment);
    void injectActivityPlayerPageFragment(ActivityPlayerPageFragment fragment);
    /* CheckInBarcode */
    void injectCheckInBarcodeShowItem(CheckinBarcodeFragment fragment);
    /* Coach */
    void injectCoachClientAccountFragment(CoachClientAccountFragment fragment);
    void injectBasicInfoFragment(BasicInfoFragment fragment);
    void injectPerformanceFragment(PerformanceFragment fragment);
    void injectCoachClientInfoFragment(CoachClientInfoFragment fragment);
    void injectClientPlanFragment(ClientPlanFragment fragment);
    void injectNoteOverviewFragment(NoteOverviewFragment fragment);
    void injectCoachClientListFragment(CoachClientListFragment fragment);
    void injectCoachHomeAccountFragment(CoachHomeAccountFragment fragment);
    /* Heart Rate */
    void injectHeartRateGraphPageFragment(HeartRateGraphPageFragment fragment);
    void injectHeartRatePulsePageFragment(HeartRatePulsePageFragment fragment);
    /* Home */
    void injectCommunityFragment(CommunityFragment communityFragment);
    void injectAccountFragment(AccountFragment fragment);
    void injectDashboardFragment(DashboardFragment dashboardFragment);
    void injectHomeProgressFragment(HomeProgressFragment fragment);
    void injectPlanFragment(PlanFragment fragment);
    /* Notification Center */
    void injectNotificationCenterFragment(NotificationCenterFragment fragment);
    /* Onboarding */
    void injectUserDetailsPage(UserDetailsPage userDetailsPage);
    /* Social Search */
    void injectSearchGroupsFragment(SearchGroupsFragment fragment);
    void injectSearchUsersFragment(SearchUsersFragment fragment);
    /* Workout */
    void injectWorkoutDetailActivityPageFragment(WorkoutDetailActivityPageFragment fragment);
    /**
     * Each of these four list types has its own method. Pick the one whose parameter matches the
     * instance's class; a sibling type compiles here only if it is a subtype of the parameter.
     */
    void injectWorkoutListFragment(WorkoutListFragment workoutListFragment);
    void injectWorkoutListFragmentMine(WorkoutListFragmentMine workoutListFragment);
    void injectWorkoutListClubFragment(WorkoutListClubFragment workoutListClubFragment);
    void injectWorkoutListPlatformFragment(WorkoutListPlatformFragment workoutListPlatformFragment);
    /* Widget */
    void injectBannerFragment(BannerFragment bannerFragment);
    /**
     * Named "Item" but the parameter is a ChallengeDetailFragment. Callers reach it by this name.
     */
    void injectChallengeDetailItem(ChallengeDetailFragment fragment);
}
