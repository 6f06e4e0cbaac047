/*
 * Builds ordered lists of clean tasks from the public task fields and hands each list to a
 * CleanTaskRunner, which is wrapped as a lazy Single. totalCount gathers the largest set, and its
 * membership depends on premiumCheck. After that runner succeeds, it resets the SYNC timestamp and
 * several stored preferences. remainingCount runs a short subset and returns the runner's result
 * as it is. cleanedCount deletes nothing: it only resets seven sync timestamps and emits zero. The
 * fields are read when a list is built, not when it runs, so they must be assigned before these
 * methods are called, and nothing runs until the returned Single is subscribed.
 */
package velrato.android.virtuagym.structure.domain.sync;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.clean.CleanCountObservable;
import velrato.android.common.structure.domain.clean.CleanStats;
import velrato.android.common.structure.domain.clean.CleanTaskRunner;
import velrato.android.common.structure.domain.clean.activity.CleanActivityDefinitions;
import velrato.android.common.structure.domain.clean.activity.clubsync.CleanClubSyncB;
import velrato.android.common.structure.domain.clean.activity.general.CleanBodyMetricDefinitions;
import velrato.android.common.structure.domain.clean.activity.general.CleanCalendarSync;
import velrato.android.common.structure.domain.clean.activity.general.CleanSyncRecords;
import velrato.android.common.structure.domain.clean.activity.general.CleanSyncSettings;
import velrato.android.common.structure.domain.clean.activity.general.CleanSyncTimestamps;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.structure.domain.sync.clean.CleanChallenges;
import velrato.android.virtuagym.structure.domain.sync.clean.CleanCheckinBarcodes;
import velrato.android.virtuagym.structure.domain.sync.clean.CleanGroups;
import velrato.android.virtuagym.structure.domain.sync.clean.CleanSocialUpdates;
import velrato.android.virtuagym.structure.domain.sync.clean.db.CleanBanners;
import velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubActivityDefinitions;
import velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubMembers;
import velrato.android.virtuagym.structure.domain.sync.clean.db.CleanClubPlanDefinitions;
import velrato.android.virtuagym.structure.domain.sync.clean.db.CleanCustomHomeScreenSettings;
import velrato.android.virtuagym.structure.domain.sync.clean.db.CleanNavigationItems;
import velrato.android.virtuagym.structure.domain.data.clean.plan.ClearPlanDefinitionsSync;
import velrato.android.virtuagym.structure.domain.data.clean.coach.ClearCoachClientsSync;
import velrato.android.virtuagym.structure.domain.data.clean.coach.medicalinfo.ClearMedicalInfoSync;
import velrato.android.virtuagym.structure.domain.data.clean.coach.membernote.ClearMemberNotesSync;
import velrato.android.virtuagym.structure.domain.data.clean.user.ClearDeviceSettingsSync;
import velrato.android.virtuagym.structure.domain.data.clean.user.ClearGoogleFitSync;
import velrato.android.virtuagym.structure.domain.data.clean.user.ClearHeartRateValuesSync;
import velrato.android.virtuagym.structure.domain.data.clean.user.ClearNotificationsSync;
import velrato.android.virtuagym.structure.domain.data.clean.user.ClearUserActivityDefinitionsSync;
import velrato.android.virtuagym.structure.domain.data.clean.user.ClearUserPlanDefinitionsSync;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the clean tasks that reset the locally stored data.
 */
public final class FullSync implements CleanStats {

    /**
     * Must be set before totalCount or remainingCount runs, since both call hasCoachingFeatures on
     * it. Its answer decides which optional tasks join the lists.
     */
    public UserProfile premiumCheck;

    public CleanCheckinBarcodes checkinBarcodes;
    public CleanCalendarSync calendarSync;

    /**
     * Each field's declared type, not its name, decides which clean task it holds; for example
     * challengesSync and bannersSyncAll are both CleanBanners, so go by the type when moving a
     * field between groups.
     */
    public CleanBodyMetricDefinitions bodyMetricDefinitions;
    public CleanActivityDefinitions activityDefinitions;
    public ClearPlanDefinitionsSync planDefinitions;
    public CleanBanners bannersSync;
    public CleanBanners bannersSyncAll;
    public CleanBanners challengesSync;
    /**
     * Added to the totalCount list only when hasCoachingFeatures is true.
     */
    public CleanClubMembers challengesSyncPremium;
    public CleanNavigationItems clubMembersSync;
    public CleanClubPlanDefinitions navigationItemsSync;
    public ClearHeartRateValuesSync activityDefinitionsMine;
    public ClearDeviceSettingsSync planDefinitionsClub;
    public ClearUserPlanDefinitionsSync activityDefinitionsClub;
    public ClearGoogleFitSync clubAppSettings;

    public CleanCustomHomeScreenSettings socialUpdatesSync;
    public CleanSyncTimestamps syncTimestamps;
    public CleanSyncSettings syncSettings;

    /**
     * Added by totalCount only when hasCoachingFeatures is false.
     */
    public ClearNotificationsSync legacyGroupsSync;

    public CleanClubActivityDefinitions customHomeScreenSync;

    public CleanGroups syncQueue;
    public CleanSyncRecords syncRecords;
    public CleanSocialUpdates socialSyncQueue;
    public CleanChallenges syncStatus;

    /**
     * clubSyncA, clubSyncB and clubSyncC go in the last fixed group of totalCount; clubSyncC is
     * also one of the tasks in remainingCount.
     */
    public CleanActivityDefinitions clubSyncA;
    public CleanClubSyncB clubSyncB;
    public ClearPlanDefinitionsSync clubSyncC;

    public ClearUserActivityDefinitionsSync groupsSync;

    /**
     * These four are added by totalCount only for coaching builds; premiumClubDefinitions also
     * leads remainingCount in that case.
     */
    public ClearCoachClientsSync premiumClubDefinitions;
    public ClearMedicalInfoSync premiumClubPlans;
    public ClearMemberNotesSync premiumClubSettings;
    public CleanBanners premiumClubBanners;

    /**
     * Runs the clean tasks and resets the sync related preferences afterwards.
     */
    @Override
    public final Single<Number> totalCount() {
        // Collects every task in run order; the other lists are built as groups and appended to
        // this one in sequence, so the order of the addAll calls is the order the runner receives.
        List<CleanCountObservable> taskListCoreA = new ArrayList<>();

        List<CleanCountObservable> taskListCoreC = new ArrayList<>();
        taskListCoreC.add(new CleanCountObservable(bodyMetricDefinitions));
        taskListCoreC.add(new CleanCountObservable(activityDefinitions));
        taskListCoreC.add(new CleanCountObservable(activityDefinitionsMine));
        taskListCoreC.add(new CleanCountObservable(planDefinitions));
        taskListCoreC.add(new CleanCountObservable(planDefinitionsClub));
        taskListCoreC.add(new CleanCountObservable(activityDefinitionsClub));
        taskListCoreC.add(new CleanCountObservable(groupsSync));
        taskListCoreC.add(new CleanCountObservable(clubAppSettings));
        taskListCoreC.add(new CleanCountObservable(calendarSync));
        taskListCoreC.add(new CleanCountObservable(checkinBarcodes));

        taskListCoreC.add(new CleanCountObservable(syncTimestamps));

        taskListCoreA.addAll(taskListCoreC);

        List<CleanCountObservable> taskListCoreB = new ArrayList<>();
        taskListCoreB.add(new CleanCountObservable(bannersSync));
        taskListCoreB.add(new CleanCountObservable(bannersSyncAll));
        taskListCoreB.add(new CleanCountObservable(challengesSync));
        taskListCoreB.add(new CleanCountObservable(clubMembersSync));
        taskListCoreB.add(new CleanCountObservable(socialUpdatesSync));
        taskListCoreB.add(new CleanCountObservable(navigationItemsSync));
        taskListCoreB.add(new CleanCountObservable(customHomeScreenSync));

        // Coaching builds get challengesSyncPremium here, and member builds get legacyGroupsSync
        // below. Exactly one of the two is added as long as hasCoachingFeatures gives the same
        // answer on each call.
        if (premiumCheck.hasCoachingFeatures()) {
            taskListCoreB.add(new CleanCountObservable(challengesSyncPremium));
        }

        taskListCoreA.addAll(taskListCoreB);

        // These four follow the banner and home screen group in every build.
        taskListCoreA.add(new CleanCountObservable(syncQueue));
        taskListCoreA.add(new CleanCountObservable(socialSyncQueue));
        taskListCoreA.add(new CleanCountObservable(syncStatus));
        taskListCoreA.add(new CleanCountObservable(syncRecords));

        if (!premiumCheck.hasCoachingFeatures()) {
            taskListCoreA.add(new CleanCountObservable(legacyGroupsSync));
        }

        // Club sync group ending with syncSettings; it is appended after the build-specific entry,
        // whichever build that is.
        List<CleanCountObservable> taskListSyncC = new ArrayList<>();
        taskListSyncC.add(new CleanCountObservable(clubSyncA));
        taskListSyncC.add(new CleanCountObservable(clubSyncB));
        taskListSyncC.add(new CleanCountObservable(clubSyncC));
        taskListSyncC.add(new CleanCountObservable(navigationItemsSync));
        taskListSyncC.add(new CleanCountObservable(clubMembersSync));
        taskListSyncC.add(new CleanCountObservable(syncSettings));

        taskListCoreA.addAll(taskListSyncC);

        /*Coaching-only stuff: these tables exist only in coaching builds*/
        List<CleanCountObservable> taskListPremiumOnly = new ArrayList<>();
        if (premiumCheck.hasCoachingFeatures()) {
            taskListPremiumOnly.add(new CleanCountObservable(premiumClubDefinitions));
            taskListPremiumOnly.add(new CleanCountObservable(premiumClubPlans));
            taskListPremiumOnly.add(new CleanCountObservable(premiumClubSettings));
            taskListPremiumOnly.add(new CleanCountObservable(premiumClubBanners));
        }

        // In member builds this list is empty, so nothing is appended.
        taskListCoreA.addAll(taskListPremiumOnly);

        // With hasCoachingFeatures false the list holds 11 + 7 + 4 + 1 + 6 = 29 tasks; with it
        // true, 11 + 8 + 4 + 6 + 4 = 33. map only runs when the runner's Single succeeds, so on an
        // error the timestamp and preferences below keep their old values, and the count passes
        // through unchanged.
        return toObservable(taskListCoreA).map(new Func1<Number, Number>() {
            @Override
            public Number call(Number aNumber) {
                // This and the writes below happen on each successful subscription, not when
                // totalCount is called.
                SyncManager.resetLastSync(SyncManager.SyncType.SYNC);

                // The keys are written with their empty or off values, for example
                // preload_timestamp becomes 0L, before the count is handed on.
                BaseApplication.prefs.setString("profile.authtype", "authtype.none");
                BaseApplication.prefs.setBoolean("acount_error", false);
                BaseApplication.prefs.setString("latest_api_error", "");
                BaseApplication.prefs.setLong("preload_timestamp", 0L);
                BaseApplication.prefs.setBoolean("dev.act_as_user", false);
                return aNumber;
            }
        });
    }

    /**
     * Schedules the definition and club settings syncs.
     */
    @Override
    public final Single<Number> cleanedCount() {
        // Single.create defers the work, so the resets below happen on each subscription; calling
        // cleanedCount without subscribing changes nothing.
        return Single.create(new Single.OnSubscribe<Number>() {
            @Override
            public void call(SingleSubscriber<? super Number> singleSubscriber) {
                // Seven sync types are reset and no table is touched; each call stands alone and
                // passes nothing to the next.
                SyncManager.resetLastSync(SyncManager.SyncType.BODYMETRIC_DEFINITION);
                SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION);
                SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_MINE);
                SyncManager.resetLastSync(SyncManager.SyncType.PLAN_DEFINITION);
                SyncManager.resetLastSync(SyncManager.SyncType.PLAN_DEFINITION_CLUB);
                SyncManager.resetLastSync(SyncManager.SyncType.CLUB_APP_SETTINGS);
                SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);

                // Emits the int 0, boxed as an Integer, since no rows are cleaned here.
                singleSubscriber.onSuccess(0);
            }
        });
    }

    /**
     * Cleans a smaller set of tasks, with premiumClubDefinitions first in coaching builds. The
     * runner result is returned as it is, without scheduling a sync or resetting preferences.
     */
    @Override
    public final Single<Number> remainingCount() {
        // Ends up as a plain copy of taskListCoreC and is the list handed to the runner.
        List<CleanCountObservable> taskListSyncC = new ArrayList<>();

        List<CleanCountObservable> taskListCoreC = new ArrayList<>();
        // Coaching builds get five tasks with premiumClubDefinitions first; member builds get only
        // the last four.
        if (premiumCheck.hasCoachingFeatures()) {
            taskListCoreC.add(new CleanCountObservable(premiumClubDefinitions));
        }
        taskListCoreC.add(new CleanCountObservable(activityDefinitions));
        taskListCoreC.add(new CleanCountObservable(clubSyncC));
        taskListCoreC.add(new CleanCountObservable(navigationItemsSync));
        taskListCoreC.add(new CleanCountObservable(activityDefinitionsClub));

        taskListSyncC.addAll(taskListCoreC);

        return toObservable(taskListSyncC);
    }

    /**
     * Each call makes a new CleanTaskRunner over the given list and uses it as the Single's
     * OnSubscribe, so the tasks start on subscription and again on every later subscription.
     */
    private static Single<Number> toObservable(List<CleanCountObservable> countTaskList) {
        return Single.create(new CleanTaskRunner(countTaskList));
    }
}
