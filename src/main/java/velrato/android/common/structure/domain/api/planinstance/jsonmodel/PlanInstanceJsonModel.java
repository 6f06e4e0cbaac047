package velrato.android.common.structure.domain.api.planinstance.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A scheduled plan: which definition, for whom, and its start and end in seconds.
 */
@JsonObject
public class PlanInstanceJsonModel {
    @JsonField(name = "plan_inst_id")
    public Long planInstId;

    @JsonField(name = "plan_id")
    public Long planDefinitionId;

    @JsonField(name = "user_id")
    public int userId;

    @JsonField(name = "start")
    public long start;

    @JsonField(name = "end")
    public long end;

    @JsonField(name = "deleted")
    public boolean deleted;
}
