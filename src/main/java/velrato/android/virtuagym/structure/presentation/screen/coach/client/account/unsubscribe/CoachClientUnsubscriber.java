/*
 * Supplies RxJava function objects for removing a coach client. UnsubscribeIfActive deactivates
 * the club member for a profile that has a parent, then passes the same profile on.
 * DeleteCoachClient turns a profile into the Single returned by the repository's removal. Both
 * read their dependencies from the outer instance's public fields, which must be set before the
 * functions run. ReturnCoachClient swaps an API result for the profile, and AlwaysTrue maps any
 * value to true.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.unsubscribe;

import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class CoachClientUnsubscriber {
    public CoachClientDbQuery coachClientRepo;
    /**
     * The nested functions check clubMemberRequester and coachClientDataMapper when they reach
     * them, and throw an uninitialized-property exception if either is still unset.
     */
    public ClubMemberApi clubMemberRequester;
    public CoachClientRepository coachClientDataMapper;

    /**
     * Ignores its input and always yields true; it holds no state, so the single INSTANCE can
     * serve every caller.
     */
    public static final class AlwaysTrue<T, R> implements Func1<T, Boolean> {
        public static final AlwaysTrue INSTANCE = new AlwaysTrue();

        @Override
        public final Boolean call(T value) {
            return true;
        }

        AlwaysTrue() {
        }
    }

    /**
     * Discards whatever value it receives and returns the profile captured at construction, so a
     * step whose own result is not needed can continue with the profile.
     */
    static final class ReturnCoachClient<T, R> implements Func1<T, UserProfile> {
        final UserProfile coachClient;

        @Override
        public final UserProfile call(T value) {
            return coachClient;
        }

        ReturnCoachClient(UserProfile coachClient) {
            this.coachClient = coachClient;
        }
    }

    /**
     * Unsubscribes the club member when the coach client has a parent, else passes the coach client on.
     */
    public static final class UnsubscribeIfActive<T, R> implements Func1<UserProfile, Single<UserProfile>> {
        final CoachClientUnsubscriber coachClientUnsubscriber;

        public UnsubscribeIfActive(CoachClientUnsubscriber coachClientUnsubscriber) {
            this.coachClientUnsubscriber = coachClientUnsubscriber;
        }

        @Override
        public final Single<UserProfile> call(UserProfile coachClient) {
            UserProfile coachClient2 = coachClient;
            CoachClientUnsubscriber coachClientUnsubscriber2 = this.coachClientUnsubscriber;
            Intrinsics.checkExpressionValueIsNotNull(coachClient2, "it");
            // Only a profile with a parent goes through server-side deactivation. Any other
            // profile is wrapped unchanged in a Single that emits it at once. Either branch
            // therefore hands the same UserProfile downstream.
            if (coachClient2.hasParent()) {
                ClubMemberApi clubMemberApi = coachClientUnsubscriber2.clubMemberRequester;
                if (clubMemberApi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
                }
                long timestamp = coachClient2.timestamp;
                Long parentId = coachClient2.parentId;
                // parentId is a boxed Long; if it is null here, a NullPointerException is thrown
                // before unboxing.
                if (parentId == null) {
                    Intrinsics.throwNpe();
                }
                // The deactivation call takes the profile's timestamp and parent id. Its response
                // is replaced with the profile, so downstream steps get a UserProfile just as in
                // the no-parent branch.
                Single single = clubMemberApi.deactivateClubMember(timestamp, parentId.longValue()).map(new ReturnCoachClient(coachClient2));
                Intrinsics.checkExpressionValueIsNotNull((Object) single, "clubMemberRequester.unsu…     .map { coachClient }");
                return single;
            }
            ScalarSynchronousSingle<UserProfile> just = ScalarSynchronousSingle.create(coachClient2);
            Intrinsics.checkExpressionValueIsNotNull((Object) just, "Single.just(coachClient)");
            return just;
        }
    }

    public static final class DeleteCoachClient<T, R> implements Func1<UserProfile, Single<Integer>> {
        final CoachClientUnsubscriber coachClientUnsubscriber;

        public DeleteCoachClient(CoachClientUnsubscriber coachClientUnsubscriber) {
            this.coachClientUnsubscriber = coachClientUnsubscriber;
        }

        @Override
        public final Single<Integer> call(UserProfile coachClient) {
            UserProfile receiver = coachClient;
            CoachClientUnsubscriber coachClientUnsubscriber2 = this.coachClientUnsubscriber;
            Intrinsics.checkExpressionValueIsNotNull(receiver, "it");
            CoachClientRepository coachClientRepository = coachClientUnsubscriber2.coachClientDataMapper;
            if (coachClientRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
            }
            // Returns the Single from removeCoachClient for this profile as is; its Integer value
            // is whatever the repository emits.
            Single<Integer> deletion = CoachClientRepository.removeCoachClient(receiver);
            Intrinsics.checkExpressionValueIsNotNull((Object) deletion, "coachClientDataMapper.deleteByLocalId(coachClient)");
            return deletion;
        }
    }

}
