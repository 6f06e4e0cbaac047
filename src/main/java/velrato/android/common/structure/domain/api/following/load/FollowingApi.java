/*
 * Loads one page of the users followed by the active session user. fetchFollowing builds a
 * FollowingRequest from the session's active user id and the page, then runs it through execute.
 * The response goes through ResponseMapper with userCompactResponse, then JsonListMapper with
 * userMapper, to give a list of User. All three public fields must be set before the call.
 */
package velrato.android.common.structure.domain.api.following.load;

import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.following.request.FollowingRequest;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType;
import velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper;
import velrato.android.common.structure.domain.model.usercompact.User;

import java.util.List;

import rx.Single;

public class FollowingApi extends ApiBatchLoader {

    public UserProfile session;
    public UserCompactResponseType userCompactResponse;
    public CompactUserModelMapper userMapper;

    /**
     * The IntRange annotation is only a lint hint; FollowingRequest itself turns any page below 1
     * into 1, so page 0 asks for page 1 at 30 results per page.
     */
    public Single<List<User>> fetchFollowing(@IntRange(from=1) int page) {
        // session is dereferenced right here, so a null session throws NullPointerException before
        // any request is built.
        FollowingRequest request = new FollowingRequest(session.getActiveUserId(), page);

        return execute(request)
                .map(new ResponseMapper(userCompactResponse))
                .map(new JsonListMapper(userMapper));
    }

}
