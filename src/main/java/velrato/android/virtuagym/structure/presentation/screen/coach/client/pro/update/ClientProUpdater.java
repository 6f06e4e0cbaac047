/*
 * Sends a client's pro fields to the club member API and writes the client to local storage.
 * endPro and mapToData are static helpers that take the updater explicitly; the Func classes call
 * them inside the save chain. The request is built from the profile's current fields, so callers
 * change the profile first and then call updateOnRemote2, as endPro and StartProFunc do. The
 * repository, API and mapper fields must be set, or an uninitialized-property exception is thrown.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.common.structure.domain.api.member.update.UserUpdateRequest;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Single;

public final class ClientProUpdater {
    public CoachClientRepository coachClientDataMapper;
    public ClubMemberApi clubMemberRequester;
    public CoachClientMapper coachClientMapper;

    /*package*/ final Single<TimestampedResponse> updateOnRemote2(UserProfile userProfile) {
        if (this.coachClientMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientMapper");
        }
        // The body reflects the profile as it is when this runs, after the caller's changes.
        UserUpdateRequest userProBody = CoachClientMapper.toApiModel(userProfile);
        ClubMemberApi clubMemberApi = this.clubMemberRequester;
        if (clubMemberApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
        }
        // timestamp and parentId are the first two arguments of the update. A null parentId throws
        // a NullPointerException before any request is made.
        long j = userProfile.timestamp;
        Long l = userProfile.parentId;
        if (l == null) {
            Intrinsics.throwNpe();
        }
        return clubMemberApi.updateClubMember(j, l.longValue(), userProBody);
    }

    public static final Single mapToData(ClientProUpdater clientProUpdater, UserProfile userProfile) {
        CoachClientRepository coachClientRepository = clientProUpdater.coachClientDataMapper;
        if (coachClientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
        }
        // The local write's result is replaced by true, which is the value ShowProToggleFunc
        // receives on success.
        return CoachClientRepository.updateCoachClient(userProfile).map((Func1) ReturnTrueFunc.INSTANCE);
    }

    public static final Single endPro(ClientProUpdater clientProUpdater, UserProfile userProfile) {
        UserProfile client = userProfile;
        // The profile is changed in place before sending: not active, no start, and the end set to
        // now. It is the presenter's client object, so these values stay there even if the request
        // fails.
        client.isActive = false;
        client.created = null;
        client.lastLogin = DateTime.now();
        // After the server accepts, ClearProEndFunc clears the end again. The profile written
        // locally next therefore has no end unless StartProFunc sets one.
        Single b = clientProUpdater.updateOnRemote2(client).map((Func1) new ClearProEndFunc(client));
        Intrinsics.checkExpressionValueIsNotNull(b, "updateOnRemote(client)\n \u2026 client.proEnd = null } }");
        return b;
    }
}
