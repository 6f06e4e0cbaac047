/*
 * Fetches and adds a club member's service credits through the batch API loader. getCredits sends
 * a GET request and passes the timestamped response through two conversions: apiResponseParser
 * turns it into credit JSON models, and mapper turns those into a list of ClubMemberCredit domain
 * objects. addCredit builds a JSON request body from an existing credit's member id and service
 * type, plus the amount, note and optional expiry. It returns the raw response. Both public fields
 * are assigned from outside: getCredits needs both of them, and addCredit throws a Kotlin
 * uninitialized-property exception if mapper is still unset.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.repository;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.clubmembercredit.request.ClubMemberCreditBodyRequest;
import velrato.android.common.structure.domain.api.clubmembercredit.request.ClubMemberCreditRequest;
import velrato.android.common.structure.domain.api.clubmembercredit.requestbody.ClubMemberCreditRequestBody;
import velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser;
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCredit;
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class ClubMemberCreditRepository extends ApiBatchLoader {
    /**
     * Turns the API response into ClubMemberCreditJsonModel data; it must be assigned before
     * getCredits runs.
     */
    public ClubMemberCreditResponseParser apiResponseParser;
    /**
     * Converts each JSON model into a ClubMemberCredit.
     */
    public ClubMemberCreditMapper mapper;

    /**
     * The request targets the credit's own club and member, so the call adds to a service type the
     * member already has. validUntil may be null, and the body then has no expiry.
     */
    public final Single<TimestampedResponse> addCredit(ClubMemberCredit clubMemberCredit, int amount, String note, DateTime validUntil) {
        Intrinsics.checkParameterIsNotNull(clubMemberCredit, "credit");
        Intrinsics.checkParameterIsNotNull(note, "note");
        if (this.mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
        }
        Intrinsics.checkParameterIsNotNull(clubMemberCredit, "credit");
        Intrinsics.checkParameterIsNotNull(note, "note");
        ClubMemberCreditRequestBody clubMemberCreditRequestBody = new ClubMemberCreditRequestBody(clubMemberCredit.memberId, clubMemberCredit.serviceType, amount, note, validUntil);
        // execute comes from ApiBatchLoader; its result is returned with no parsing, so callers
        // receive only the timestamped response.
        Single<TimestampedResponse> execute = execute(new ClubMemberCreditBodyRequest(clubMemberCredit.clubId, clubMemberCreditRequestBody));
        Intrinsics.checkExpressionValueIsNotNull(execute, "executeApiRequest(ClubMe\u2026dit.clubId, requestBody))");
        return execute;
    }

    public final Single<List<ClubMemberCredit>> getCredits(long clubId, long memberId) {
        Single<TimestampedResponse> execute = execute(new ClubMemberCreditRequest(clubId, memberId));
        ClubMemberCreditResponseParser clubMemberCreditResponseParser = this.apiResponseParser;
        if (clubMemberCreditResponseParser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiResponseParser");
        }
        // Order matters: the first map applies the response parser, and the second converts the
        // parsed JSON models into a list through mapper, which needs the parsed data as input.
        Single observable = execute.map(new ResponseMapper(clubMemberCreditResponseParser));
        ClubMemberCreditMapper clubMemberCreditMapper = this.mapper;
        if (clubMemberCreditMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
        }
        observable = observable.map(new JsonListMapper(clubMemberCreditMapper));
        Intrinsics.checkExpressionValueIsNotNull(observable, "executeApiRequest(ClubMe\u2026lubMemberCredit>(mapper))");
        return observable;
    }
}
