/*
 * Creates a coach client on the server and links it to a coach, all as one Rx chain.
 * addCoachClient turns the profile into an update request and posts it. It reads the new member id
 * from the JSON reply, stores that id on the profile and inserts the profile into local storage.
 * It then calls the status endpoint with that id and the coach's id. A failure at any stage ends
 * the chain with that error. The result is passed through RxExtensionsKt.ioToMain before it is
 * returned.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.member.update.UserUpdateRequest;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.functions.Func1;

public final class AddCoachClientRemoteInteractor {

    /**
     * Used twice, to post the new member and later to set its status, so it must be assigned
     * before addCoachClient runs.
     */
    public ClubMemberApi requester;
    /**
     * Checked only when the post reply carries a member id; if it is unset at that point, the
     * chain fails with an uninitialized-property exception.
     */
    public CoachClientRepository dataMapper;
    public CoachClientMapper mapper;

    /**
     * Example: a reply body of {"result":{"member_id":42}} sets parentId to 42, inserts the
     * profile, then calls setClubMemberStatus(timestamp, 42, coachMemberId); the emitted value is
     * that last call's response.
     */
    public final Single<TimestampedResponse> addCoachClient(final UserProfile coachClient, final long coachMemberId) {
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");

        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
        }
        // Built when addCoachClient is called, not on subscription, so a mapping failure throws
        // straight to the caller instead of reaching the Single.
        UserUpdateRequest request = CoachClientMapper.toApiModel(coachClient);
        if (requester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
        }
        Single flatMap = requester.postClubMember(coachClient.timestamp, request)
                .flatMap(
                        new Func1() {
                            public Object call(Object o) {
                                TimestampedResponse it = (TimestampedResponse) o;
                                Intrinsics.checkExpressionValueIsNotNull(it, "it");

                                // Null means the body was not JSON or lacked result.member_id; the
                                // chain then fails with "No remote member id".
                                Long memberId = parseMemberId(it);
                                if (memberId != null) {
                                    // Must happen before the next stage, which reads the id back
                                    // from coachClient.parentId rather than from this stage's
                                    // output.
                                    coachClient.setParentId(memberId);
                                    if (dataMapper == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("datamapper");
                                    }
                                    // The Integer this emits is not read; the next stage only
                                    // waits for it before assigning the coach.
                                    Single<Integer> deleteCoachClient = CoachClientRepository.insertCoachClient(coachClient);
                                    Intrinsics.checkExpressionValueIsNotNull(deleteCoachClient, "datamapper.replace(coachClient)");
                                    return deleteCoachClient;
                                }
                                Single error = Single.error((Throwable) new Exception("No remote member id"));
                                Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(Exception(\"No remote member id\"))");
                                return error;
                            }
                        }
                ).flatMap(
                        new Func1() {
                            public Object call(Object o) {
                                // The incoming value, the insert's Integer, is ignored; the
                                // profile and coach id come from the enclosing call.
                                UserProfile client = coachClient;
                                long coachId = coachMemberId;
                                Long remoteMemberId = client.parentId;
                                // The previous stage has already set parentId, so this branch only
                                // matters if the id is absent; it fails with an Error rather than
                                // an Exception.
                                if (remoteMemberId != null) {
                                    if (requester == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("requester");
                                    }
                                    return requester.setClubMemberStatus(client.timestamp, remoteMemberId.longValue(), coachId);
                                }
                                Single error = Single.error((Throwable) new Error("CoachClient cannot be assigned to a coach without a remote Member ID."));
                                Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(Error(\"Coac\u2026ut a remote Member ID.\"))");
                                return error;
                            }
                        }
                );

        Single single = flatMap;

        Intrinsics.checkExpressionValueIsNotNull(single, "createMember(coachClient\u2026hClient, coachMemberId) }");

        return RxExtensionsKt.ioToMain(single);
    }

    /**
     * Logs the API version and the raw body through logSanitized before parsing, so both are
     * recorded even when parsing fails.
     */
    static Long parseMemberId(TimestampedResponse response) {
        try {
            String body = response.getBody();
            CrashReporter.logSanitized(response.getApiVersion());
            CrashReporter.logSanitized(body);
            JSONObject json = new JSONObject(body);
            JSONObject memberResponse = json.getJSONObject("result");
            // org.json coerces here, so a numeric string such as "7" also yields 7; a missing or
            // non-numeric value throws JSONException and gives null.
            return memberResponse.getLong("member_id");
        } catch (JSONException e) {
            CrashReporter.log("Parse error");
            CrashReporter.logException((Throwable) e);
            return null;
        }
    }
}
