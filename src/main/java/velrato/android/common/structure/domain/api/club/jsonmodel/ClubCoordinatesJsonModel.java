/*
 * Holds a club position. Both values are strings, so numeric JSON coordinates arrive as their
 * text.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A club position as latitude and longitude.
 */
@JsonObject
public class ClubCoordinatesJsonModel {
    @JsonField(name = "latitude")
    public String latitude;

    @JsonField(name = "longitude")
    public String longitude;
}
