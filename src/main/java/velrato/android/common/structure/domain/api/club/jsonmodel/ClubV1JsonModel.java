/*
 * LoganSquare model for a club in the v1 shape. Its keys are read and written by
 * ClubV1JsonModel$$JsonObjectMapper, which skips any key not listed here.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * A club as the v1 club search and detail endpoints send it.
 */
@JsonObject
public class ClubV1JsonModel {
    /**
     * An int here, against a long in the v0 model. It reads as 0 when the key is absent or its
     * value is not numeric.
     */
    @JsonField(name = "club_id")
    public int clubId;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "short_name")
    public String shortName;

    @JsonField(name = "address")
    public String address;

    @JsonField(name = "email")
    public String email;

    @JsonField(name = "phone")
    public String phone;

    @JsonField(name = "website")
    public String website;

    @JsonField(name = "facebook_page")
    public String facebookPage;

    @JsonField(name = "schedule")
    public String schedule;

    @JsonField(name = "timezone")
    public String timezone;

    @JsonField(name = "color")
    public String color;

    @JsonField(name = "logo")
    public String logo;

    @JsonField(name = "logo_fallback")
    public String logoFallback;

    /**
     * Same type as coordinates, and both keys are parsed with the one coordinates mapper.
     */
    @JsonField(name = "location")
    public ClubCoordinatesJsonModel location;

    @JsonField(name = "coordinates")
    public ClubCoordinatesJsonModel coordinates;

    @JsonField(name = "opening_hours")
    public List<ClubOpeningPeriodJsonModel> openingHours;

    @JsonField(name = "services")
    public List<ClubServiceJsonModel> services;
}
