/*
 * Holds an immutable reference to a member made of a member id, a club id and a technical name.
 * The constructor rejects a null technical name through the Kotlin runtime check.
 */
package velrato.android.common.structure.domain.model.member;

import kotlin.jvm.internal.Intrinsics;

public final class MemberReference {
    private final long memberId;
    private final long clubId;
    public final String technicalName;

    public MemberReference(long memberId, long clubId, String technicalName) {
        this.memberId = memberId;
        this.clubId = clubId;
        Intrinsics.checkParameterIsNotNull(technicalName, "technicalName");
        this.technicalName = technicalName;
    }
}
