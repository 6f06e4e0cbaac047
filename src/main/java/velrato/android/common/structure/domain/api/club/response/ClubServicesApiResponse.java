/*
 * Holds the list read from the "services" key. It is null when the key is missing or its value is
 * not an array.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

import java.util.List;

/**
 * The services of a club.
 */
@JsonObject
public class ClubServicesApiResponse {
    @JsonField(name = "services")
    public List<ClubServiceJsonModel> services;
}
