/*
 * Exposes group operations as RxJava Singles: search, the joined list, fetching one group, join
 * and leave. Each call builds a request object and runs it through the inherited execute. The read
 * calls then parse the response with a response parser and turn the JSON models into Group objects
 * with groupMapper. Join and leave return the timestamped response without mapping. The parser and
 * mapper fields are public and not set here, so they are assigned from outside before use.
 */
package velrato.android.common.structure.domain.api.group.service;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.rx.FirstItemFunc;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.group.request.GroupJoinRequest;
import velrato.android.common.structure.domain.api.group.request.GroupRequest;
import velrato.android.common.structure.domain.api.group.request.GroupSearchRequest;
import velrato.android.common.structure.domain.api.group.request.JoinedGroupsRequest;
import velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType;
import velrato.android.common.structure.domain.api.group.response.GroupResponseType;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.group.GroupMapper;

import java.util.List;

import rx.Single;

public final class GroupService extends ApiBatchLoader {
    public UserProfile dataSource;
    public GroupResponseType groupResponseParser;
    public GroupDetailResponseType groupDetailResponseParser;
    public GroupMapper groupMapper;

    public final Single<List<Group>> searchGroups(final String query, @IntRange(from = 1) final int page) {
        // The club id is read from the preferences on each call, so a search is scoped to
        // whichever club is primary at that moment.
        long clubId = BaseApplication.prefs.getPrimaryClubId();
        return executeRequest(new GroupSearchRequest(query, page, clubId));
    }

    public final Single<List<Group>> getJoinedGroups() {
        return executeRequest(new JoinedGroupsRequest(BaseApplication.prefs.getPrimaryClubId()));
    }

    /**
     * Uses the detail parser, whose response always holds exactly one item; FirstItemFunc then
     * unwraps that item into a Single Group.
     */
    public final Single<Group> getGroup(int groupId) {
        return execute(new GroupRequest(groupId))
            .map(new ResponseMapper(this.groupDetailResponseParser))
            .map(new JsonListMapper(this.groupMapper))
            .map(new FirstItemFunc());
    }

    public final Single<TimestampedResponse> joinGroup(int groupId) {
        // The same request class covers both directions; true here means join, and false in
        // leaveGroup means leave.
        return execute(new GroupJoinRequest(groupId, true));
    }

    public final Single<TimestampedResponse> leaveGroup(int groupId) {
        return execute(new GroupJoinRequest(groupId, false));
    }

    @NonNull
    private Single<List<Group>> executeRequest(GetRequest request) {
        return execute(request)
            .map(new ResponseMapper(this.groupResponseParser))
            .map(new JsonListMapper(this.groupMapper));
    }
}
