/*
 * Combines the loaded local profile and the fetched remote user through Single.zip;
 * UserSyncCombiner picks which Single<Integer> to run from that pair, and the identity flatMap
 * that follows subscribes to it. The combiner first passes remote user details to Crashlytics and
 * then takes one path. It either saves the remote user, runs userSyncRepository.cleanedCount
 * before saving when the language differs, resets club-related syncs and deletes clubs the user
 * left, or pushes newer local fields to the api and then saves. Nested Func1 classes carry the
 * values each step needs, and the work is subscribed and observed on the io scheduler. Results go
 * to a SyncStartedAction tagged USER and errors to a SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.user;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.rx.IgnoringSubscriber;
import velrato.android.common.structure.domain.api.user.repository.UserRepository;
import velrato.android.common.structure.domain.clean.CleanStats;
import velrato.android.common.structure.domain.clubloader.ClubLoader;
import velrato.android.common.structure.domain.db.club.ClubDatabase;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.db.club.operation.ClubDeleter;
import velrato.android.common.structure.domain.db.profile.ProfileLoader;
import velrato.android.common.structure.domain.db.profile.ProfileWriter;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func2;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

/**
 * Reconciles the local profile with the remote user and reacts to changes in units, language and
 * roles before saving the profile.
 */
public final class UserSyncTask extends BaseSyncTask {
    public ClubLoader clubApi;
    public UserRepository userApi;
    public ProfileLoader userLocalStore;
    public ProfileWriter userDb;
    public ClubRepository clubLocalStore;
    public ClubDatabase clubDb;
    public CleanStats userSyncRepository;

    /**
     * Single.create defers the work, so nothing runs until the returned Single is subscribed, and
     * each subscription performs a full sync.
     */
    public final Single<Long> createSyncObservable() {
        return Single.create(new UserSyncOnSubscribe());
    }

    public final class UserSyncOnSubscribe implements Single.OnSubscribe<Long> {
        @Override
        public final void call(SingleSubscriber<? super Long> subscriber) {
            SyncStartedAction onNext = new SyncStartedAction(
                    subscriber,
                    "user sync task finished",
                    SyncManager.SyncType.USER
            );
            SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

            // zip waits for both the profile load and the user fetch; if either one fails, the
            // combiner is not called and errorHandler receives the error.
            Single.zip(
                    userLocalStore.loadProfile(),
                    userApi.fetchUser(),
                    new UserSyncCombiner()
            ).flatMap(new Func1<Single<Integer>, Single<Integer>>() {
                @Override
                public Single<Integer> call(Single<Integer> observable) {
                    return observable;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(onNext, errorHandler);
        }

        final class UserSyncCombiner implements Func2<User, User, Single<Integer>> {
            @Override
            public final Single<Integer> call(User localUser, User remoteUser) {
                // A null remote user skips every step below, including the Crashlytics calls, and
                // emits 0 to onNext.
                if (remoteUser == null) {
                    return ScalarSynchronousSingle.create(0);
                }

                // Sync remote user's data to crash reporter
                Crashlytics.setUserIdentifier(String.valueOf(remoteUser.userId));
                Crashlytics.setUserName(remoteUser.username);

                // The email is read from preferences, not from the user object, and is set only
                // when it is non-empty.
                String email = BaseApplication.prefs.getStringOrNull("profile.email");
                if (!TextUtils.isEmpty(email)) {
                    Crashlytics.setUserEmail(email);
                }

                // The auth type, timezone, language, primary club id and verified flag are
                // attached as custom keys; the club id comes from preferences, not from the remote
                // user.
                String authenticationType = BaseApplication.prefs.getAuthType();
                Crashlytics.setString("AUTHTYPE", authenticationType);
                Crashlytics.setString("TIMEZONE", remoteUser.timezone);
                Crashlytics.setString("LANGUAGE", remoteUser.language);
                long clubId = BaseApplication.prefs.getPrimaryClubId();
                Crashlytics.setLong("CLUB_ID", clubId);
                Crashlytics.setBool("IS_PRO", remoteUser.isVerified);

                // With no local profile, the remote user is always saved. This goes through
                // persistUser when language differs from the supported locale's language, otherwise
                // through the save at the end.
                boolean existingUserDoesNotExist = localUser == null;

                if (existingUserDoesNotExist) {
                    if (!LocaleHelper.getSupportedLocale().getLanguage().equals(remoteUser.language)) {
                        return persistUser(remoteUser);
                    }
                } else {
                    // A change in either unit starts userSyncRepository.remainingCount with an
                    // IgnoringSubscriber, apart from the Single this method returns, so its
                    // outcome does not change which path is taken.
                    boolean weightUnitChanged = localUser.weightUnit != remoteUser.weightUnit;
                    boolean lengthUnitChanged = localUser.lengthUnit != remoteUser.lengthUnit;
                    if (weightUnitChanged || lengthUnitChanged) {
                        userSyncRepository.remainingCount().subscribe(new IgnoringSubscriber());
                    }

                    // A language difference takes precedence: persistUser returns before roles or
                    // timestamps are checked. localUser.language must be non-null here.
                    if (!localUser.language.equals(remoteUser.language)) {
                        return persistUser(remoteUser);
                    } else {
                        // Compare roles
                        List<Integer> existingRoles = localUser.clubIds;
                        List<Integer> remoteRoles = remoteUser.clubIds;
                        // Arrays.equals compares elements in order, so the same club ids listed in
                        // a different order count as a change of roles.
                        boolean rolesNotEqual = !Arrays.equals(
                                existingRoles.toArray(new Integer[]{existingRoles.size()}),
                                remoteRoles.toArray(new Integer[]{remoteRoles.size()})
                        );

                        // Roles don't match with the remote version, update club and club app settings
                        if (rolesNotEqual) {
                            // The last-sync mark of each of the five club-related sync types is
                            // reset here, before the local club list is changed.
                            SyncManager.resetLastSync(SyncManager.SyncType.CLUB);
                            SyncManager.resetLastSync(SyncManager.SyncType.CLUB_APP_SETTINGS);
                            SyncManager.resetLastSync(SyncManager.SyncType.BANNER);
                            SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
                            SyncManager.resetLastSync(SyncManager.SyncType.PLAN_DEFINITION_CLUB);

                            // Order of steps: load every local club, keep those whose ids the user
                            // lost, load a replacement club if the current primary club is among
                            // them, delete the kept clubs, then save the remote profile. Example:
                            // old roles [3, 7] and new roles [7, 9] leave club 3 to delete.
                            return clubLocalStore
                                    .loadAll()
                                    .map(new ClubDiffFilter(existingRoles, remoteRoles))
                                    .flatMap(new RemovedClubHandler(new ArrayList<Integer>(remoteRoles)))
                                    .flatMap(new UserSaver(remoteUser));
                        } else {
                            // Push the local user data to the remote when the local user is newer
                            long remoteUpdatedAt = remoteUser.updatedAt.getMillis();
                            if (localUser.updatedAt.getMillis() > remoteUpdatedAt) {
                                remoteUser.weightUnit = localUser.weightUnit;
                                remoteUser.updateTimestamp();
                                remoteUser.lengthUnit = localUser.lengthUnit;
                                remoteUser.updateTimestamp();
                                remoteUser.selectedBodyMetrics = localUser.selectedBodyMetrics;
                                remoteUser.updateTimestamp();
                                remoteUser.gender = localUser.gender;
                                remoteUser.updateTimestamp();
                                remoteUser.birthday = localUser.birthday;
                                remoteUser.updateTimestamp();
                                remoteUser.weight = localUser.weight;
                                remoteUser.updateTimestamp();
                                remoteUser.height = localUser.height;
                                remoteUser.updateTimestamp();
                                remoteUser.setAvatar(localUser.avatar);
                                remoteUser.contentLanguage = localUser.contentLanguage;
                                remoteUser.updateTimestamp();

                                // The merged user is sent with userApi.execute and saved locally
                                // only after that call succeeds; UserSaver ignores the api's
                                // result and saves remoteUser as modified above.
                                return userApi.execute(remoteUser)
                                        .flatMap(new UserSaver(remoteUser));
                            }
                        }
                    }
                }

                // Reached when nothing above returned: either a first sync whose language matches the
                // locale language, or an unchanged language and roles with a remote profile at least
                // as new.
                return ProfileWriter.saveProfile(remoteUser);
            }

            private Single<Integer> persistUser(User remoteUser) {
                // Unlike the other paths, cleanedCount runs first and the profile is saved only
                // after it emits; UserSaver discards its count.
                return userSyncRepository.cleanedCount()
                        .flatMap(new UserSaver(remoteUser))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }

            final class RemovedClubHandler implements Func1<List<ClubModel>, Single<Integer>> {
                private List<Integer> remainingClubIds;
                /**
                 * The field is read once when the handler is built, so it holds the primary club
                 * id set in preferences at that moment.
                 */
                private long currentClubId = BaseApplication.prefs.getPrimaryClubId();

                public RemovedClubHandler(List<Integer> list) {
                    this.remainingClubIds = list;
                }

                @Override
                public final Single<Integer> call(List<ClubModel> clubsToDelete) {
                    boolean clubStillExists = false;

                    for (
                            Iterator<ClubModel> iterator = clubsToDelete.iterator();
                            iterator.hasNext();
                            ) {
                        ClubModel club = iterator.next();
                        // The loop has no break, so it always scans the whole list even after a
                        // match.
                        if (club.clubId == currentClubId) {
                            clubStillExists = true;
                        }
                    }

                    /**If the club has been deleted, decide which club to switch to next.
                     * If there are no new clubs, then no club is next.
                     */
                    if (clubStillExists) {
                        // The cast to int makes indexOf look for a boxed Integer, matching the
                        // Integer elements of remainingClubIds. Example: current club 7 in
                        // remaining [9, 7] is found at index 1.
                        int clubIndex = remainingClubIds.indexOf((int) currentClubId);
                        if (clubIndex >= 0) {
                            // clubIndex is an int, so the index overload of remove is used. This
                            // mutates the list passed in, which is a copy of the remote roles.
                            remainingClubIds.remove(clubIndex);
                        }

                        Integer nextClubId = null;
                        if (!remainingClubIds.isEmpty()) {
                            // The first remaining id is chosen; with [9, 12] left after the
                            // removal, club 9 is loaded next.
                            nextClubId = remainingClubIds.get(0);
                        }

                        if (nextClubId != null) {
                            // Load the next club before saving the club list.
                            return clubApi.loadClub(nextClubId)
                                    .flatMap(new ClubListSaver(clubsToDelete));
                        } else {
                            // With no club left, the chain still ends in ClubListSaver, so the
                            // dropped clubs are deleted.
                            return ScalarSynchronousSingle.create(0)
                                    .flatMap(new ClubListSaver(clubsToDelete));
                        }
                    } else {
                        // When the primary club is not among the dropped ones, no club is loaded
                        // and deletion goes ahead directly.
                        return ScalarSynchronousSingle.create(0)
                                .flatMap(new ClubListSaver(clubsToDelete));
                    }
                }

                /**
                 * Ignores the incoming Integer and runs ClubDeleter over the list it was built with,
                 * in every branch.
                 */
                final class ClubListSaver implements Func1<Object, Single<Integer>> {
                    private List<ClubModel> clubs;

                    public ClubListSaver(List<ClubModel> list) {
                        this.clubs = list;
                    }

                    @Override
                    public final Single<Integer> call(Object number) {
                        // The parameter is typed Object so the same saver can follow both loadClub
                        // and the scalar 0.
                        return new ClubDeleter(clubs).query();
                    }
                }
            }

            final class ClubDiffFilter implements Func1<List<ClubModel>, List<ClubModel>> {
                private List<Integer> previousClubIds;
                private List<Integer> newClubIds;

                public ClubDiffFilter(
                        List<Integer> previousClubIds,
                        List<Integer> newClubIds
                ) {
                    this.previousClubIds = previousClubIds;
                    this.newClubIds = newClubIds;
                }

                @Override
                public final List<ClubModel> call(List<ClubModel> existingClubs) {
                    // Returns the local clubs whose id is in previousClubIds but not in
                    // newClubIds; local clubs absent from the old roles are never returned.
                    List<ClubModel> clubs = new ArrayList();
                    List<Long> deleteClubIds = new ArrayList();

                    // Example: old [3, 7] and new [7, 9] give deleteClubIds [3]; with local clubs
                    // 3, 7 and 9, only club 3 is returned.
                    for (int i = 0; i < previousClubIds.size(); i++) {
                        Integer clubIdFromPreviousState = previousClubIds.get(i);
                        if (!newClubIds.contains(clubIdFromPreviousState)) {
                            deleteClubIds.add((long) clubIdFromPreviousState);
                        }
                    }

                    for (Iterator<ClubModel> iterator = existingClubs.iterator(); iterator.hasNext();
                         ) {
                        ClubModel club = iterator.next();
                        if (deleteClubIds.contains(club.clubId)) {
                            clubs.add(club);
                        }
                    }

                    return clubs;
                }
            }
        }

        /**
         * Discards whatever the previous step emitted, saves the user it was built with, and
         * returns the Integer from ProfileWriter.saveProfile.
         */
        final class UserSaver implements Func1<Object, Single<Integer>> {
            private User user;

            public UserSaver(User user) {
                this.user = user;
            }

            @Override
            public final Single<Integer> call(Object n) {
                return ProfileWriter.saveProfile(user);
            }
        }
    }
}
