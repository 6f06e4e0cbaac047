/*
 * Reads user profiles and paged user lists, and sends follow and like toggles, all through the
 * inherited execute of ApiBatchLoader, which yields one Single per request. A profile read passes
 * the raw response through ResponseMapper, JsonListMapper and FirstItemFunc in turn. List reads
 * share executeList with the compact parser and mapper. The four public parser and mapper fields
 * are read each time a call builds its chain, so they need to be set before getProfile or any list
 * call.
 */
package velrato.android.common.structure.domain.api.userprofile.repository;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.rx.FirstItemFunc;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType;
import velrato.android.common.structure.domain.api.userprofile.request.FollowersRequest;
import velrato.android.common.structure.domain.api.userprofile.request.FollowingRequest;
import velrato.android.common.structure.domain.api.userprofile.request.FollowUserRequest;
import velrato.android.common.structure.domain.api.userprofile.request.LikesRequest;
import velrato.android.common.structure.domain.api.userprofile.request.LikeUserRequest;
import velrato.android.common.structure.domain.api.userprofile.request.UserProfileRequest;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;
import velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper;
import velrato.android.common.structure.domain.model.usercompact.User;
import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.common.structure.domain.model.userprofile.UserProfileMapper;

import java.util.List;

import rx.Single;

public final class UserProfileRepository extends ApiBatchLoader {

    /**
     * The profile parser and mapper pair, used only by getProfile.
     */
    public UserProfileResponseType profileResponseType;
    public UserProfileMapper profileJsonMapper;

    /**
     * The compact parser and mapper pair, used only by executeList for likes, followers and
     * following.
     */
    public UserCompactResponseType compactResponseType;
    public CompactUserModelMapper compactJsonMapper;

    /**
     * For example getProfile(42) sends "user/42", parses it into a one-element list of profile
     * models, maps that to UserProfile objects, and FirstItemFunc takes the single entry.
     */
    public final Single<UserProfile> getProfile(int userId) {
        return execute(new UserProfileRequest(userId))
                .map(new ResponseMapper<>(profileResponseType))
                .map(new JsonListMapper<>(profileJsonMapper))
                .map(new FirstItemFunc<>());
    }

    /**
     * Follow and unfollow build the same request, differing only in the true or false flag; the
     * TimestampedResponse is returned without any mapping.
     */
    public final Single<TimestampedResponse> followUser(int userId) {
        return execute(new FollowUserRequest(userId, true));
    }

    public final Single<TimestampedResponse> unfollowUser(int userId) {
        return execute(new FollowUserRequest(userId, false));
    }

    public final Single<TimestampedResponse> likeUser(int userId) {
        return execute(new LikeUserRequest(userId, true));
    }

    public final Single<TimestampedResponse> unlikeUser(int userId) {
        return execute(new LikeUserRequest(userId, false));
    }

    /**
     * Pages start at 1; each list request class turns any value below 1 into 1.
     */
    public final Single<List<User>> getLikes(int userId, @IntRange(from = 1) int page) {
        return executeList(new LikesRequest(userId, page));
    }

    public final Single<List<User>> getFollowers(int userId, @IntRange(from = 1) int page) {
        return executeList(new FollowersRequest(userId, page));
    }

    public final Single<List<User>> getFollowing(int userId, @IntRange(from = 1) int page) {
        return executeList(new FollowingRequest(userId, page));
    }

    /**
     * Shared pipeline for the three paged lists: raw response to compact JSON models, then to User
     * objects.
     */
    @NonNull
    private Single<List<User>> executeList(GetRequest request) {
        return execute(request)
                .map(new ResponseMapper<>(compactResponseType))
                .map(new JsonListMapper<>(compactJsonMapper));
    }
}
