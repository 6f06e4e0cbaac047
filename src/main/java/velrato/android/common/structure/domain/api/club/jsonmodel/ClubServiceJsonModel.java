/*
 * Holds one club service as three optional strings; the mapper leaves each one out of the JSON
 * when it is null.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A service a club offers.
 */
@JsonObject
public class ClubServiceJsonModel {
    @JsonField(name = "name")
    public String name;

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "image")
    public String image;
}
