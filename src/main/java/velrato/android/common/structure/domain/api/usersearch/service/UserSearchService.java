/*
 * Runs a user search and returns a Single list of User. The request goes through the inherited
 * execute, and the compact-user response parser turns the body into JSON models. jsonMapper then
 * turns those models into User objects through JsonListMapper.
 */
package velrato.android.common.structure.domain.api.usersearch.service;

import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType;
import velrato.android.common.structure.domain.api.usersearch.request.UserSearchRequest;
import velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper;
import velrato.android.common.structure.domain.model.usercompact.User;

import java.util.List;

import rx.Single;

public final class UserSearchService extends ApiBatchLoader {
    public UserCompactResponseType userCompactResponseParser;
    public CompactUserModelMapper jsonMapper;
    public UserProfile userStore;

    /**
     * The query and page go straight to UserSearchRequest, which does the null and range handling.
     * The public parser and mapper fields are read each time this method runs, so they must be
     * assigned first.
     */
    public final Single<List<User>> searchUsers(String query, @IntRange(from = 1) int page) {
        return execute(new UserSearchRequest(query, page))
                .map(new ResponseMapper(this.userCompactResponseParser))
                .map(new JsonListMapper(this.jsonMapper));
    }
}
