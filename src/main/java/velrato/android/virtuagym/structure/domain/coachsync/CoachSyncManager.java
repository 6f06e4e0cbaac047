package velrato.android.virtuagym.structure.domain.coachsync;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStateProvider;
import velrato.android.common.structure.domain.sync.task.achievement.AchievementSync;
import velrato.android.common.structure.domain.sync.task.activity.ActivitySync;
import velrato.android.common.structure.domain.sync.tasks.bodymetric.BodyMetricSync;
import velrato.android.common.structure.domain.sync.bodymetric.BodymetricDefinitionSyncTask;
import velrato.android.common.structure.domain.sync.club.ClubSyncTask;
import velrato.android.common.structure.domain.sync.memberpermissions.MemberPermissionsSyncTask;
import velrato.android.common.structure.domain.sync.payment.PaymentSyncTask;
import velrato.android.common.structure.domain.sync.tasks.planandactivities.PlanAndActivitiesSyncTask;
import velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSyncTask;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceSyncTask;
import velrato.android.common.structure.domain.sync.task.runner.SyncRunnerTask;
import velrato.android.common.structure.domain.sync.user.UserSyncTask;
import velrato.android.common.structure.domain.sync.task.workout.WorkoutSyncTask;
import velrato.android.common.structure.domain.sync.task.workout.detail.WorkoutDetailSyncTask;
import velrato.android.virtuagym.structure.domain.coachsync.clientsync.CoachClientSyncTask;
import velrato.android.virtuagym.structure.domain.coachsync.task.clientsync.activity.CoachClientActivitySync;
import velrato.android.virtuagym.structure.domain.coachsync.task.clientsync.bodymetric.CoachClientBodyMetricSync;
import velrato.android.virtuagym.structure.domain.coachclient.sync.medical.MedicalInfoSync;
import velrato.android.virtuagym.structure.domain.coach.client.note.sync.CoachClientMemberNoteSync;
import velrato.android.virtuagym.structure.domain.sync.task.coach.plan.CoachClientPlanSync;
import velrato.android.virtuagym.structure.domain.sync.task.device.registration.DeviceRegistrationSync;
import velrato.android.virtuagym.structure.domain.group.sync.GroupsSyncTask;
import velrato.android.virtuagym.structure.domain.notification.sync.NotificationSyncTask;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Builds the sync chain behind each SyncStateProvider getter. Chains that start from
 * createCoreSyncs run the payment, user and club steps before their own list. Every field must be
 * injected before a getter is called, because the getters dereference them.
 */
public final class CoachSyncManager implements SyncStateProvider {

    public CoachClientSyncTask coachClientSync;
    public MemberPermissionsSyncTask scheduleSync;
    public UserProfile accountStatus;
    public AchievementSync accountSync;
    public NotificationSyncTask coachNotesSync;
    public PaymentSyncTask iabPaymentSync;
    public UserSyncTask userSync;
    public ClubSyncTask clubSync;
    public DeviceRegistrationSync coachClubSync;
    public BodymetricDefinitionSyncTask bookingSync;
    public ActivitySync activitySync;
    public WorkoutSyncTask measurementSync;
    public WorkoutDetailSyncTask sessionSync;
    public PlanDefinitionSyncTask exerciseSync;
    public PlanAndActivitiesSyncTask settingsSync;
    public PlanInstanceSyncTask workoutSync;
    public BodyMetricSync coachSync;
    public SyncRunnerTask syncRunner;
    public CoachClientActivitySync coachNoteSync;
    public CoachClientPlanSync coachProgramSync;
    public CoachClientBodyMetricSync coachBookingSync;
    public CoachClientMemberNoteSync coachMemberNoteSync;
    public MedicalInfoSync coachRecordSync;
    public GroupsSyncTask clubsSync;

    @Override
    public final Single<Number> getUnsyncedActivityCount() {
        return createCoreSyncs()
            .a(new SyncListFunc(new ArrayList<Single<Long>>() {
                {
                    // The double-brace list is filled when this getter runs, so accountStatus is
                    // read and each startSync or sync call is made at that moment, not when the
                    // core syncs finish.
                    if (accountStatus.isCoach()) {
                        add(coachClientSync.startSync());
                        add(scheduleSync.sync());
                    } else {
                        add(accountSync.sync());
                        add(coachNotesSync.createObservable());
                        add(coachClubSync.register());
                    }
                    add(measurementSync.sync());
                    add(settingsSync.sync());
                    add(bookingSync.run());
                    add(coachSync.runSync());
                    add(syncRunner.sync());
                }
            }));
    }

    @Override
    public final Single<Number> getAchievementInstanceCount() {
        return createCoreSyncs()
            .a(new SyncListFunc(new ArrayList<Single<Long>>() {
                {
                    if (accountStatus.isCoach()) {
                        add(coachClientSync.startSync());
                        add(scheduleSync.sync());
                    } else {
                        add(accountSync.sync());
                        add(coachNotesSync.createObservable());
                    }
                    add(measurementSync.sync());
                    add(settingsSync.sync());
                    add(bookingSync.run());
                    add(coachSync.runSync());
                    add(syncRunner.sync());
                }
            }));
    }

    @Override
    public final Single<Number> getAchievementDefinitionCount() {
        return createCoreSyncs()
            .a(new SyncListFunc(new ArrayList<Single<Long>>() {
                {
                    if (accountStatus.isCoach()) {
                        add(coachClientSync.startSync());
                        add(scheduleSync.sync());
                    } else {
                        add(accountSync.sync());
                        add(coachNotesSync.createObservable());
                        add(coachClubSync.register());
                    }
                    add(activitySync.sync());
                    add(measurementSync.sync());
                    add(exerciseSync.sync());
                    add(workoutSync.createSyncObservable());
                    add(bookingSync.run());
                    add(coachSync.runSync());
                    add(syncRunner.sync());
                }
            }))
            .a(sessionSync);
    }

    @Override
    public final Single<Long> getLastAchievementSyncTime() {
        return createCoreSyncs()
            .a(new Func1<Long, Single<Long>>() {
                @Override
                public final Single<Long> call(Long aLong) {
                    return accountSync.sync();
                }
            });
    }

    @Override
    public final Single<Long> getLastActivitySyncTime() {
        // This runs only the core syncs, with no list added.
        return createCoreSyncs();
    }

    @Override
    public final Single<Number> getActivityCount() {
        return createCoreSyncs()
            .a(new SyncListFunc(new ArrayList<Single<Long>>() {
                {
                    add(settingsSync.sync());
                    add(coachSync.runSync());
                    add(coachRecordSync.createSyncObservable());
                    add(coachClubSync.register());
                }
            }));
    }

    @Override
    public final Single<Number> getDeletedActivityCount() {
        return createCoreSyncs()
            .a(new SyncListFunc(new ArrayList<Single<Long>>() {
                {
                    add(settingsSync.sync());
                }
            }));
    }

    @Override
    public final Single<Number> getForceInsertedActivityCount() {
        return createCoreSyncs()
            .a(new SyncListFunc(new ArrayList<Single<Long>>() {
                {
                    add(coachSync.runSync());
                }
            }));
    }

    @Override
    public final Single<Long> getLastDeletedSyncTime() {
        // This skips the core syncs entirely and returns coachNotesSync.createObservable()
        // directly.
        return coachNotesSync.createObservable();
    }

    @Override
    public final Single<Number> getSettingsCount() {
        return ScalarSynchronousSingle.create(0)
            .a(new Func1<Integer, Single<Long>>() {

                @Override
                public Single<Long> call(Integer integer) {
                    return coachClientSync.startSync();
                }
            })
            .a(new SyncListFunc(new ArrayList<Single<Long>>() {
                {
                    add(Single.create(coachNoteSync.new SyncAction()));
                    add(Single.create(coachBookingSync.new SyncAction()));
                    add(Single.create(coachProgramSync.new SyncAction()));
                    add(coachRecordSync.createSyncObservable());
                    // The message is logged while the list is being built, before the member note
                    // sync has actually run.
                    Crashlytics.log("Run coach client member note sync task");
                    add(Single.create(coachMemberNoteSync.new SyncAction()));
                }
            }));
    }

    @Override
    public final Single<Long> getLastSettingsSyncTime() {
        return ScalarSynchronousSingle.create(0)
            .a(new Func1<Integer, Single<Long>>() {
                @Override
                public Single<Long> call(Integer integer) {
                    // The global sync type is set to GROUPS inside the callback, so it changes
                    // only once the chain reaches this step, not when the getter is called.
                    SyncManager.setSyncType(SyncManager.SyncType.GROUPS);
                    Crashlytics.log("Run club sync task");
                    return Single.create(clubsSync.new SyncAction());
                }
            });
    }

    @Override
    public final Single<Long> getLastNotificationSyncTime() {
        // This runs only the coach client sync, without payment, user or club steps.
        return ScalarSynchronousSingle.create(0)
                .a(new Func1<Integer, Single<Long>>() {
                    @Override
                    public Single<Long> call(Integer integer) {
                        return coachClientSync.startSync();
                    }
                });
    }

    // Payment, user and club syncs run first; coaches skip the payment sync.
    private Single<Long> createCoreSyncs() {
        // Both scheduler calls are given Schedulers.io(), so the core steps are not bound to the
        // calling thread.
        return ScalarSynchronousSingle.create(0)
            .b(Schedulers.io())
            .a(Schedulers.io())
            .a(new Func1<Integer, Single<Long>>() {
                @Override
                public Single<Long> call(Integer integer) {
                    // Coaches get ScalarSynchronousSingle.create(0L) in place of the payment action. The user and club steps
                    // that follow are identical for both account types.
                    if (accountStatus.isCoach()) {
                        return ScalarSynchronousSingle.create(0L);
                    } else {
                        Crashlytics.log("Run iab payment sync task");
                        return Single.create(iabPaymentSync.new PaymentVerifier());
                    }
                }
            }).a(new Func1<Long, Single<Long>>() {
                @Override
                public Single<Long> call(Long unused) {
                    Crashlytics.log("Run user sync task");
                    return Single.create(userSync.new UserSyncOnSubscribe());
                }
            }).a(new Func1<Long, Single<Long>>() {
                @Override
                public Single<Long> call(Long anObject) {
                    Crashlytics.log("Run club sync task");
                    return Single.create(clubSync.new ClubSyncSubscriber());
                }
            });
    }

    /**
     * Ignores its input and wraps the task list in ListSizeOnSubscribe. The list is stored by
     * reference, not copied, so it must not change after the getter returns.
     */
    final class SyncListFunc implements Func1 {

        private List<Single<Long>> tasks;

        public SyncListFunc(List<Single<Long>> syncTasks) {
            this.tasks = syncTasks;
        }

        @Override
        public Object call(Object o) {
            return Single.create(new ListSizeOnSubscribe(this.tasks));
        }
    }
}
