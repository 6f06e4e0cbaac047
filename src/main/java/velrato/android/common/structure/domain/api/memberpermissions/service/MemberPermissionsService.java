/*
 * Fetches one member's permissions in a club as a Single list of MemberReference. The request runs
 * through the inherited execute, and the response parser turns the body into JSON models. Each
 * model is then mapped, together with the club and member ids, into a list of its own, and those
 * lists are flattened into one. The responseParser field is public and assigned from outside.
 */
package velrato.android.common.structure.domain.api.memberpermissions.service;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;
import velrato.android.common.structure.domain.api.memberpermissions.request.MemberPermissionsRequest;
import velrato.android.common.structure.domain.api.memberpermissions.response.MemberPermissionsResponseType;
import velrato.android.common.structure.domain.db.memberpermissions.mapper.MemberPermissionsMapper;
import velrato.android.common.structure.domain.model.member.MemberReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Func1;
import rx.Single;

public final class MemberPermissionsService extends ApiBatchLoader {

    public MemberPermissionsMapper mapper;
    public MemberPermissionsResponseType responseParser;

    public final Single<List<MemberReference>> getMemberPermissions(final long clubId, final long memberId) {
        Single result = this.execute((ApiRequest) (new MemberPermissionsRequest(clubId, memberId)))
                .map((Func1) (new ResponseMapper((JsonResponseParser) this.responseParser))
        ).map((Func1) (new Func1() {
            // Maps every json model to its permissions and flattens them into one list.
            @Override
            public final Object call(Object o) {
                List jsonModels = (List) o;
                // The list is presized to the input's size, or to 10 if the input is not a
                // Collection; this affects only the starting capacity.
                Collection permissions = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) jsonModels, 10));

                for (Object jsonModel : jsonModels) {
                    // The club and member ids are captured from the method arguments, so every
                    // entry is tagged with the pair that was requested.
                    permissions.add(MemberPermissionsMapper.map(clubId, memberId, (MemberPermissionsJsonModel) jsonModel));
                }

                // flatten joins the lists in order, so models giving 2 and 3 entries produce one
                // list of 5; an empty response gives an empty list.
                return kotlin.collections.CollectionsKt.flatten((Iterable) permissions);
            }
        }));
        return result;
    }
}
