/*
 * Declares how fragments receive their dependencies: one void inject overload per fragment type,
 * which an implementation fulfils by writing into the fragment passed in. Unlike ActivityInjector,
 * there is no catch-all overload for a base type. A fragment type missing here therefore cannot be
 * passed at all, unless it is a subtype of a listed parameter type, in which case that overload
 * receives it. The compiler chooses the overload from the argument's static type, not the runtime
 * class.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetail;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubScheduleFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalendarPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.view.ActivityDetailPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view.ActivityPlayerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckinBarcodeFragment;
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
    void inject(ClubFinderClubDetail fragment);
    /**
     * ClubScheduleFragment and ClubFinderClubDetail come from club.ui packages rather than
     * structure.presentation, but they are declared the same way as the rest.
     */
    void inject(ClubScheduleFragment fragment);
    /* Activity */
    void inject(ActivityCalendarPageFragment fragment);
    /**
     * Each page fragment under the Activity label matches, by package, an activity declared in
     * ActivityInjector (calendar, detail, diary, planner, player). They are separate parameter
     * types, so each fragment needs its own inject call.
     */
    void inject(ActivityDetailPageFragment fragment);
    void inject(ActivityDiaryDayFragment fragment);
    void inject(ActivityPlannerPageFragment fragment);
    void inject(ActivityPlayerPageFragment fragment);
    /* CheckInBarcode */
    void inject(CheckinBarcodeFragment fragment);
    /* Coach */
    void inject(CoachClientAccountFragment fragment);
    /**
     * BasicInfoFragment lives under coach.client.add.view.basicinfo, next to AddClientActivity's
     * package. It is a different type from BasicInfoEditActivity in ActivityInjector.
     */
    void inject(BasicInfoFragment fragment);
    void inject(PerformanceFragment fragment);
    void inject(CoachClientInfoFragment fragment);
    void inject(ClientPlanFragment fragment);
    void inject(NoteOverviewFragment fragment);
    /**
     * CoachClientListFragment and CoachHomeAccountFragment come from coach.home subpackages, while
     * the other types under this label come from coach.client.
     */
    void inject(CoachClientListFragment fragment);
    void inject(CoachHomeAccountFragment fragment);
    /* Heart Rate */
    void inject(HeartRateGraphPageFragment fragment);
    /**
     * The graph page and the pulse page both belong to heartrate.measure.view.pager, and each has
     * its own overload.
     */
    void inject(HeartRatePulsePageFragment fragment);
    /* Home */
    void inject(CommunityFragment communityFragment);
    /**
     * Parameter names differ across this group (communityFragment, fragment, dashboardFragment).
     * Names are not part of a Java signature, so they have no effect on which overload is chosen
     * or on implementations.
     */
    void inject(AccountFragment fragment);
    void inject(DashboardFragment dashboardFragment);
    void inject(HomeProgressFragment fragment);
    void inject(PlanFragment fragment);
    /* Notification Center */
    void inject(NotificationCenterFragment fragment);
    /* Onboarding */
    void inject(UserDetailsPage userDetailsPage);
    /* Social Search */
    void inject(SearchGroupsFragment fragment);
    /**
     * Group search and user search are separate page types under socialsearch._page, so each is
     * injected by its own method.
     */
    void inject(SearchUsersFragment fragment);
    /* Workout */
    void inject(WorkoutDetailActivityPageFragment fragment);
    /**
     * Each of these four list types has its own method. Pick the one whose parameter matches the
     * instance's class; a sibling type compiles here only if it is a subtype of the parameter.
     */
    void inject(WorkoutListFragment workoutListFragment);
    /**
     * If a caller holds one of these subtypes in a variable typed WorkoutListFragment, the
     * WorkoutListFragment overload is chosen whatever the runtime class is. This happens because
     * overloads are bound at compile time, not dispatched at run time.
     */
    void inject(WorkoutListFragmentMine workoutListFragment);
    void inject(WorkoutListClubFragment workoutListClubFragment);
    void inject(WorkoutListPlatformFragment workoutListPlatformFragment);
    /* Widget */
    void inject(BannerFragment bannerFragment);
    /**
     * Named "Item" but the parameter is a ChallengeDetailFragment. Callers reach it by this name.
     */
    void inject(ChallengeDetailFragment fragment);
}
