/*
 * Exposes club member operations, each as one request object passed to the inherited execute and
 * returned as a Single of the timestamped response. Every call takes the club id, and most also
 * take the member id.
 */
package velrato.android.common.structure.domain.api.clubmember;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.member.update.UserUpdateRequest;

import rx.Single;

public final class ClubMemberApi extends ApiBatchLoader {
    public final Single<TimestampedResponse> postClubMember(long clubId, UserUpdateRequest requestBody) {
        // No member id is sent; the request is built from the club id and the update body alone.
        return execute(new ClubMemberListRequest(clubId, requestBody));
    }

    public final Single<TimestampedResponse> updateClubMember(long clubId, long memberId, UserUpdateRequest requestBody) {
        return execute(new ClubMemberRequest(clubId, memberId, requestBody));
    }

    /**
     * Unsubscribes the member: it executes a ClubMemberDeactivateRequest for this club and member.
     */
    public final Single<TimestampedResponse> deactivateClubMember(long clubId, long memberId) {
        return execute(new ClubMemberDeactivateRequest(clubId, memberId));
    }

    public final Single<TimestampedResponse> setClubMemberStatus(long clubId, long memberId, long coachMemberId) {
        // The third id goes to ClubMemberCoachesRequest as the coach member id.
        return execute(new ClubMemberCoachesRequest(clubId, memberId, coachMemberId));
    }

    public final Single<TimestampedResponse> getClubMember(long clubId, long memberId) {
        // Executes ClubMemberInviteCodeRequest for the given club and member.
        return execute(new ClubMemberInviteCodeRequest(clubId, memberId));
    }

    public final Single<TimestampedResponse> sendInviteEmail(long clubId, long memberId) {
        return execute(new ClubMemberInviteEmailRequest(clubId, memberId));
    }
}
