package velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One change of a member's credit: by how much, to what, by whom and when.
 */
@JsonObject
public class ClubMemberCreditHistoryJsonModel {
    @JsonField(name = "change")
    public int change;

    @JsonField(name = "new_amount")
    public int newAmount;

    @JsonField(name = "is_unlimited")
    public boolean isUnlimited;

    @JsonField(name = "editor_name")
    public String editorName;

    @JsonField(name = "note")
    public String note;

    @JsonField(name = "timestamp")
    public long timestamp;
}
