/*
 * Fetches a club member's credit history for one service type and maps it to a list of
 * CreditHistoryItem. execute from ApiBatchLoader runs the request. The JSON response goes through
 * ResponseMapper with apiResponseParser and then through JsonListMapper with mapper. The resulting
 * Single switches threads through ioToMain.
 */
package velrato.android.virtuagym.structure.domain.api.credithistory;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.clubmembercredithistory.request.ClubMemberCreditHistoryRequest;
import velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryResponseType;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryItem;
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryMapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

public final class CreditHistoryRequest extends ApiBatchLoader {

    /**
     * Public and set from outside; it turns each parsed JSON entry into a CreditHistoryItem.
     */
    public CreditHistoryMapper mapper;
    /**
     * Public and set from outside; it parses the raw response before the list mapping runs.
     */
    public ClubMemberCreditHistoryResponseType apiResponseParser;

    public final Single<List<CreditHistoryItem>> getCreditHistory(long clubId, long memberId, String serviceType) {
        // A null serviceType throws here, before any request is built.
        Intrinsics.checkParameterIsNotNull(serviceType, "serviceType");

        Single response = execute(new ClubMemberCreditHistoryRequest(clubId, memberId, serviceType));
        // mapper and apiResponseParser are read at call time, so they must be assigned first.
        // ResponseMapper is applied before JsonListMapper, and ioToMain wraps the whole
        // chain.
        return RxExtensionsKt.ioToMain(response.map((Func1)new ResponseMapper(apiResponseParser)).map((Func1)new JsonListMapper(mapper)));
    }
}
