package velrato.android.common.structure.domain.api.socialupdate.repository;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.rx.FirstItemFunc;
import velrato.android.common.structure.domain.api.socialupdate.request.SocialUpdateChallengeRequest;
import velrato.android.common.structure.domain.api.socialupdate.request.SocialUpdateLikeRequest;
import velrato.android.common.structure.domain.api.socialupdate.request.SocialUpdateLikesRequest;
import velrato.android.common.structure.domain.api.socialupdate.request.SocialUpdateRequest;
import velrato.android.common.structure.domain.api.socialupdate.request.SocialUserUpdatesRequest;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper;
import velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper;
import velrato.android.common.structure.domain.model.usercompact.User;

import java.util.List;

import rx.Single;

/**
 * A repository that provides the /updates endpoints.
 */
public final class SocialUpdateRepository extends ApiBatchLoader {

    /**
     * Each constant carries the value sent as the "content" query parameter. Renaming a constant
     * does not change the request, but changing its string does.
     */
    public enum UpdateContentType {
        /**
         * ALL sends "buddies_self", which covers both the user's own updates and those of the
         * people they follow.
         */
        ALL("buddies_self"),
        YOU("self"),
        FOLLOWING("buddies"),
        GROUPS("group");

        private String mId;

        /**
         * @param value The value for the "content=" URL parameter.
         */
        UpdateContentType(String value) {
            this.mId = value;
        }

        public final String getId() {
            return this.mId;
        }
    }

    /**
     * These fields are public and must be set before any fetch, since the mappers are built from
     * them at call time. responseMapper is used only for single-update detail responses.
     */
    public SocialUpdateApiResponseTypeProvider responseClass;
    public SocialUpdateDetailApiResponseTypeProvider responseMapper;
    public SocialUpdateMapper jsonModelMapper;
    public UserCompactResponseType userResponseClass;
    public CompactUserModelMapper userMapper;

    /**
     * Retrieves an {@link Single} that emits an array containing
     * the requested {@link User}'s sorted {@link ActivityStreamItem}
     * models.
     *
     * @param userId      The {@link User}'s ID the endpoint will use.
     * @param contentType This will define the type of updates requested, e.g. exercise related,
     *                    buddy activity, group updates, etc.
     * @param page        The page the {@link User}'s updates should be fetched for.
     * @return An {@link Single} capable of emitting an array
     * containing the requested {@link User}'s sorted
     *         {@link ActivityStreamItem} models.
     */
    public final Single<List<ActivityStreamItem>> fetchUpdates(int userId,
                                                                   UpdateContentType contentType,
                                                                   @IntRange(from = 1) int page) {
        // page is passed through unchecked. The @IntRange annotation is the only guard, and
        // SocialUserUpdatesRequest does not clamp it.
        SocialUserUpdatesRequest request = new SocialUserUpdatesRequest(userId, contentType, page);
        return executeUpdates(request);
    }

    /**
     * Retrieves an {@link Single} that emits an array containing the
     * requested {@link User}'s own sorted {@link ActivityStreamItem} models.
     *
     * @param userId The {@link User}'s ID the endpoint will use.
     * @param page   The page the {@link User}'s updates should be fetched for.
     * @return An {@link Single} capable of emitting an array containing
     *         the requested {@link User}'s sorted {@link ActivityStreamItem}
     *         models.
     */
    public final Single<List<ActivityStreamItem>> fetchOwnUpdates(int userId,
                                                                      @IntRange(from = 1) int page) {
        // This is the same as fetchUpdates with UpdateContentType.YOU, so the page size is also
        // fixed at 10.
        SocialUserUpdatesRequest request = new SocialUserUpdatesRequest(userId, UpdateContentType.YOU, page);
        return executeUpdates(request);
    }

    /**
     * Retrieves an {@link Single} that emits an array containing
     * the requested challenge's sorted {@link ActivityStreamItem}
     * models.
     *
     * @param challengeId The challenge's ID the endpoint will use.
     * @param page        The page the challenge's updates should be fetched for.
     * @param maxResults  The number of results to fetch.
     * @return An {@link Single} capable of emitting an array
     * containing the requested challenge's sorted
     *         {@link ActivityStreamItem} models.
     */
    public final Single<List<ActivityStreamItem>> fetchChallengeUpdates(int challengeId,
                                                                            @IntRange(from = 1) int page,
                                                                            @IntRange(from = 1) int maxResults) {
        // page and maxResults are passed through unchecked here, unlike in fetchLikes, where the
        // request clamps them to at least 1.
        SocialUpdateChallengeRequest request = new SocialUpdateChallengeRequest(challengeId, page, maxResults);
        return executeUpdates(request);
    }

    @NonNull
    private Single<List<ActivityStreamItem>> executeUpdates(GetRequest request) {
        return execute(request)
                .map(new ResponseMapper(responseClass))
                .map(new JsonListMapper(jsonModelMapper));
    }

    /**
     * Retrieves an {@link Single} that emits an {@link ActivityStreamItem}
     * model that is requested by ID.
     *
     * @param updateId The id of the update to retrieve.
     * @return An {@link Single} that emits an {@link ActivityStreamItem}
     * model that is requested by ID.
     */
    public final Single<ActivityStreamItem> fetchUpdate(int updateId) {
        SocialUpdateRequest request = new SocialUpdateRequest(updateId);

        // A single update is parsed with the detail response mapper into a list, and FirstItemFunc
        // then reduces that list to one item.
        return execute(request)
                .map(new ResponseMapper(responseMapper))
                .map(new JsonListMapper(jsonModelMapper))
                .map(new FirstItemFunc());
    }

    /**
     * Creates an {@link Single} that likes the given update.
     *
     * @param updateId The ID of the update to work with.
     * @return A {@link Single}.
     */
    public final Single<TimestampedResponse> likeUpdate(int updateId) {
        // Likes and unlikes use the same request and URL. They differ only in the like flag sent
        // in the body.
        return execute(new SocialUpdateLikeRequest(updateId, true));
    }

    /**
     * Creates an {@link Single} that unlikes the given update.
     *
     * @param updateId The ID of the update to work with.
     * @return A {@link Single}.
     */
    public final Single<TimestampedResponse> unlikeUpdate(int updateId) {
        return execute(new SocialUpdateLikeRequest(updateId, false));
    }

    /**
     * Retrieves an {@link Single} that emits an array containing
     * the {@link User}s liking the given update.
     *
     * @param updateId   The update ID that the endpoint will use.
     * @param page       The page of likes to fetch.
     * @param maxResults The number of results to fetch.
     * @return An {@link Single} capable of emitting an array
     *         containing the {@link User}s liking the update.
     */
    public final Single<List<User>> fetchLikes(int updateId,
                                                   @IntRange(from = 1) int page,
                                                   @IntRange(from = 1) int maxResults) {
        SocialUpdateLikesRequest request = new SocialUpdateLikesRequest(updateId, page, maxResults);
        // Likes are parsed as compact users, not as activity items, so userResponseClass and
        // userMapper must be set before this is called.
        return execute(request)
                .map(new ResponseMapper(userResponseClass))
                .map(new JsonListMapper(userMapper));
    }
}
