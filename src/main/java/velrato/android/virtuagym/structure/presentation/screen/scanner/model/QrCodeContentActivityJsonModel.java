package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One activity of a QR code's content. Every field but the definition id may be missing; distance
 * is in "km" or "mi", set weights in "kg" or "lbs".
 */
@JsonObject
public class QrCodeContentActivityJsonModel {
    @JsonField(name = "activity_definition_id")
    public Long activityDefinitionId;

    @JsonField(name = "duration")
    public Long durationInSeconds;

    @JsonField(name = "reps")
    public Integer reps;

    @JsonField(name = "distance")
    public Float distance;

    @JsonField(name = "distance_unit")
    public String distanceUnit;

    @JsonField(name = "set_reps")
    public List<Integer> setReps;

    @JsonField(name = "set_weights")
    public List<Integer> setWeights;

    @JsonField(name = "set_duration")
    public Integer setDuration;

    @JsonField(name = "weight_unit")
    public String weightUnit;
}
