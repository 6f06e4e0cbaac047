/*
 * Holds one coach client's profile as public fields that LoganSquare binds to JSON keys. A
 * @JsonField without a name uses the field's own name as its key, as the mapper's "birthday" and
 * "zip" keys show, so renaming such a field changes the JSON it reads and writes. Object-typed
 * fields stay null when their key is absent, while the primitive fields fall back to 0, 0.0f or
 * false.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel;

import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@SuppressWarnings("NullableProblems")
@JsonObject
public class CoachClientJsonModel
{
    @Nullable
    @JsonField(name = "ba_bic_code")
    public String bankAccountBicCode;

    @Nullable
    @JsonField(name = "ba_number")
    public String bankAccountNumber;

    @Nullable
    @JsonField(name = "ba_owner")
    public String bankAccountOwner;

    @Nullable
    @JsonField(name = "ba_place")
    public String bankAccountPlace;

    @Nullable
    @JsonField
    public String birthday;

    /**
     * Primitive, so a missing club cannot be told apart from id 0, and the value is always
     * serialized.
     */
    @JsonField(name = "club_id")
    public long clubId;

    @Nullable
    @JsonField
    public String country;

    @Nullable
    @JsonField
    public String email;

    @JsonField(name = "firstname")
    public String firstName;

    @Nullable
    @JsonField
    public String gender;

    @JsonField(name = "is_pro")
    public boolean isPro;

    @Nullable
    @JsonField(name = "lang")
    public String language;

    /**
     * Boxed Long so an absent or JSON-null value stays null instead of 0; memberId and userId
     * follow the same rule.
     */
    @Nullable
    @JsonField(name = "last_invite_sent")
    public Long lastInviteSent;

    @JsonField(name = "lastname")
    public String lastName;

    @Nullable
    @JsonField
    public float length;

    @JsonField(name = "member_id")
    public Long memberId;

    @Nullable
    @JsonField(name = "phone_landline")
    public String phoneLandline;

    @Nullable
    @JsonField(name = "phone_mobile")
    public String phoneMobile;

    @Nullable
    @JsonField
    public String picture;

    @Nullable
    @JsonField
    public String place;

    @Nullable
    @JsonField(name = "pro_end")
    public String proEnd;

    @Nullable
    @JsonField(name = "pro_start")
    public String proStart;

    @Nullable
    @JsonField
    public String street;

    @Nullable
    @JsonField(name = "street_extra")
    public String streetExtra;

    @Nullable
    @JsonField(name = "user_id")
    public Long userId;

    @Nullable
    @JsonField
    public float weight;

    @Nullable
    @JsonField
    public String zip;
}
