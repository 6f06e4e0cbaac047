/*
 * Wrapper whose single field is filled from the "club" key. It stays null when the key is absent
 * or its value is not an object.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;

/**
 * The club found by a club search.
 */
@JsonObject
public class ClubSearchApiResponse {
    @JsonField(name = "club")
    public ClubV1JsonModel club;
}
