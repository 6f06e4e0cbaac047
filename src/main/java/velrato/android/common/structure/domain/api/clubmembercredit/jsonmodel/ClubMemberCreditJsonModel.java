/*
 * Plain model filled by LoganSquare from the keys named on its fields. The primitive fields keep
 * their Java defaults, 0 or false, when a key is absent, so a missing credit amount looks like
 * zero.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The credit a member has for one club service.
 */
@JsonObject
public class ClubMemberCreditJsonModel {
    @JsonField(name = "club_id")
    public long clubId;

    @JsonField(name = "member_id")
    public long memberId;

    @JsonField(name = "service_name")
    public String serviceName;

    @JsonField(name = "service_type")
    public String serviceType;

    @JsonField(name = "credit_amount")
    public int creditAmount;

    @JsonField(name = "credit_unlimited")
    public boolean creditUnlimited;
}
