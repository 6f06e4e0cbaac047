/*
 * Loads one page of a group's members as compact user models. A GroupMembersRequest is executed
 * through the batch loader, then its response goes through a ResponseMapper on the user-compact
 * parser and a JsonListMapper on the converter.
 */
package velrato.android.common.structure.domain.api.groupmembers.fetch;

import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.groupmembers.request.GroupMembersRequest;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType;
import velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper;
import velrato.android.common.structure.domain.model.usercompact.User;

import java.util.List;

import rx.Single;

public final class GroupMembersFetcher extends ApiBatchLoader {
    public UserCompactResponseType responseParser;

    public CompactUserModelMapper userCompactConverter;

    /**
     * page starts at 1; the request turns values below 1 into 1 and asks for up to 30 members per
     * page, so callers page by incrementing it.
     */
    public final Single<List<User>> fetchMembers(int groupId, @IntRange(from = 1) int page) {
        return execute(new GroupMembersRequest(groupId, page)).map(new ResponseMapper(this.responseParser)).map(new JsonListMapper(this.userCompactConverter));
    }
}
