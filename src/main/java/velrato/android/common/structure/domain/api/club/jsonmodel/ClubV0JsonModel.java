/*
 * Plain data holder that LoganSquare fills from JSON and writes back to JSON. Each public field
 * takes the value of the key named in its @JsonField annotation. Nested objects and lists go
 * through the mappers of their own model types. Nothing here checks or converts a value. An
 * instance starts empty, so any field the JSON leaves out keeps its Java default.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * A club as the v0 club endpoint sends it, with its features, devices, services and opening periods.
 */
@JsonObject
public class ClubV0JsonModel {
    /**
     * A primitive, so it starts at 0, and a missing key cannot be told apart from a real 0. The v1
     * model holds the same key as an int instead of a long.
     */
    @JsonField(name = "club_id")
    public long clubId;

    /**
     * Boxed, unlike clubId, so it stays null when the key is absent. This keeps a club without a
     * parent distinct from one whose parent id is 0.
     */
    @JsonField(name = "parent_club_id")
    public Long parentClubId;

    @JsonField(name = "source_id")
    public String sourceId;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "short_description")
    public String shortDescription;

    @JsonField(name = "description")
    public String description;

    /**
     * Kept as the raw string that was sent; nothing here checks that it names a valid zone.
     */
    @JsonField(name = "timezone")
    public String timeZone;

    @JsonField(name = "address")
    public String address;

    @JsonField(name = "state")
    public String state;

    @JsonField(name = "zip_code")
    public String zipCode;

    @JsonField(name = "city")
    public String city;

    @JsonField(name = "country")
    public String country;

    @JsonField(name = "location")
    public String location;

    @JsonField(name = "coordinates")
    public ClubCoordinatesJsonModel coordinates;

    /**
     * Colours are stored as plain strings, and no format is checked or parsed here.
     */
    @JsonField(name = "primary_color")
    public String primaryColor;

    @JsonField(name = "secondary_color")
    public String secondaryColor;

    @JsonField(name = "tertiary_color")
    public String tertiaryColor;

    @JsonField(name = "accent_color")
    public String accentColor;

    @JsonField(name = "phone")
    public String phone;

    @JsonField(name = "email")
    public String email;

    @JsonField(name = "fax")
    public String fax;

    @JsonField(name = "website")
    public String website;

    @JsonField(name = "domain")
    public String domain;

    @JsonField(name = "booking_url")
    public String bookingUrl;

    @JsonField(name = "brand_name")
    public String brandName;

    @JsonField(name = "logo_url")
    public String logoUrl;

    @JsonField(name = "image_url")
    public String imageUrl;

    @JsonField(name = "cover_url")
    public String coverUrl;

    @JsonField(name = "map_url")
    public String mapUrl;

    @JsonField(name = "map_image_url")
    public String mapImageUrl;

    @JsonField(name = "facebook_url")
    public String facebookUrl;

    @JsonField(name = "googleplus_url")
    public String googleplusUrl;

    @JsonField(name = "twitter_url")
    public String twitterUrl;

    @JsonField(name = "instagram_url")
    public String instagramUrl;

    @JsonField(name = "youtube_url")
    public String youtubeUrl;

    @JsonField(name = "pinterest_url")
    public String pinterestUrl;

    @JsonField(name = "linkedin_url")
    public String linkedinUrl;

    @JsonField(name = "vimeo_url")
    public String vimeoUrl;

    @JsonField(name = "blog_url")
    public String blogUrl;

    /**
     * A primitive, so it reads as 0 whenever the key is absent.
     */
    @JsonField(name = "capacity")
    public int capacity;

    @JsonField(name = "opening_periods")
    public List<ClubOpeningPeriodJsonModel> openingPeriods;

    @JsonField(name = "services")
    public List<ClubServiceJsonModel> services;

    /**
     * Keeps the Java default of false when the key is absent.
     */
    @JsonField(name = "show_services")
    public boolean showServices;

    /**
     * Holds plain strings, not nested models, unlike services and openingPeriods.
     */
    @JsonField(name = "products")
    public List<String> products;

    @JsonField(name = "devices")
    public List<String> devices;

    @JsonField(name = "features")
    public ClubFeatureJsonModel features;
}
