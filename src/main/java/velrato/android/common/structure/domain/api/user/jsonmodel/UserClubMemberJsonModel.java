/*
 * Holds one club membership pair; both ids are boxed Longs, so an absent or null JSON value stays
 * null.
 */
package velrato.android.common.structure.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UserClubMemberJsonModel {

    @JsonField(name = "club_id")
    public Long clubId;

    @JsonField(name = "member_id")
    public Long memberId;
}
