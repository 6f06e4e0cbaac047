/*
 * Plain data holder for one medical info record as read from or written to the API; the
 * annotations let LoganSquare generate its mapper, which pairs each field with a snake_case key
 * such as club_id or timestamp_end_date.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel;

import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MedicalInfoJsonModel {

    @JsonField
    public int clubId;

    @JsonField
    public boolean deleted;

    @JsonField
    public String guid;

    @JsonField
    public int memberId;

    @Nullable
    @JsonField
    public long timestampCreated;

    @Nullable
    @JsonField
    public long timestampEndDate;

    @JsonField
    public String type;

    @JsonField
    public String value;

}
