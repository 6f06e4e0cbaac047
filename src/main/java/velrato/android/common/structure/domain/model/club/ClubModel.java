/*
 * Holds a club's profile as received, mostly in final strings, and derives display values from it.
 * It builds a formatted address, opening status and opening period views through ClubOpeningHours,
 * and ClubService views. It also turns the raw opening period and service lists back into JSON
 * with LoganSquare. The constructor turns nulls into empty lists and a non-positive parent id into
 * null, so the has/get methods can call isEmpty without null checks.
 */
package velrato.android.common.structure.domain.model.club;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.club.ClubOpeningHours;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.model.club.feature.ClubFeature;
import velrato.android.common.structure.domain.model.club.homescreen.ClubLocation;
import velrato.android.common.structure.domain.model.club.openingperiod.ClubOpeningPeriod;
import velrato.android.common.structure.domain.model.club.service.ClubService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Immutable except features, location and parentClubId, which stay public and reassignable after
 * construction.
 */
public final class ClubModel {
    public final long clubId;
    public final String name;
    public final String shortDescription;
    public final String description;
    /**
     * Starts empty in the constructor; setFeatures keeps it non-null, but as a public field it can
     * also be assigned directly.
     */
    public List<ClubFeature> features;
    public final String phone;
    public final String email;
    public final String fax;
    public final String address;
    public final String city;
    public final String zipCode;
    public final String state;
    public final String country;
    public final String timeZone;
    public final String website;
    public ClubLocation location;
    public final int capacity;
    /**
     * Null means no parent club; the constructor maps null, 0 and negative ids to null, so 0L
     * becomes null while 42L stays 42.
     */
    public Long parentClubId;

    public final String logoUrl;
    public final String imageUrl;
    public final String coverUrl;
    public final String mapImageUrl;
    public final String googlePlusUrl;
    public final String facebookUrl;
    public final String twitterUrl;
    public final String linkedinUrl;
    public final String instagramUrl;
    public final String youtubeUrl;
    public final String pinterestUrl;
    public final String vimeoUrl;
    public final String blogUrl;
    public final String mapUrl;
    public final String sourceId;
    public final String bookingUrl;
    public final String brandName;
    /** "latitude,longitude" */
    public final String gpsLocation;
    /** Colours as the club sends them (hex, with or without '#'). */
    public final String primaryColor;
    public final String secondaryColor;
    public final String tertiaryColor;
    public final String accentColor;
    /** The club's own site, where its web pages (schedule, auto-login) are. */
    public final String domain;
    /**
     * Raw JSON models kept as the reference the caller passed and never null after construction;
     * the getters convert them into view objects again on each call.
     */
    private final List<ClubOpeningPeriodJsonModel> openingPeriods;
    private final List<ClubServiceJsonModel> services;

    public ClubModel(long clubId, Long parentClubId, String name, String address, String city, String state,
                     String zipCode, String country, String website, String phone, String email, String fax,
                     String description, String shortDescription, String timezone, String bookingUrl, String mapUrl,
                     String brandName, List<ClubOpeningPeriodJsonModel> openingPeriods, String logoUrl, String imageUrl,
                     String coverUrl, String mapImageUrl, String googleplusUrl, String facebookUrl, String twitterUrl,
                     String instagramUrl, String youtubeUrl, String pinterestUrl, String linkedinUrl, String vimeoUrl,
                     String blogUrl, int capacity, List<ClubServiceJsonModel> services, String sourceId, String gpsLocation,
                     String primaryColor, String secondaryColor, String tertiaryColor, String accentColor, String domain) {
        this.features = new ArrayList<>();
        this.clubId = clubId;
        // Checking null first avoids unboxing a null Long in longValue(), which would throw a
        // NullPointerException.
        this.parentClubId = (parentClubId == null || parentClubId.longValue() <= 0) ? null : parentClubId;
        this.name = name;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.country = country;
        this.website = website;
        this.phone = phone;
        this.email = email;
        this.fax = fax;
        this.description = description;
        this.shortDescription = shortDescription;
        this.timeZone = timezone;
        this.bookingUrl = bookingUrl;
        this.mapUrl = mapUrl;
        this.brandName = brandName;
        // An empty list instead of null lets hasOpeningPeriods, getOpeningPeriodsDisplayText and
        // getOpeningPeriodsJson run without null checks.
        if (openingPeriods == null) {
            this.openingPeriods = new ArrayList<>();
        } else {
            // The caller's list itself is stored, so later changes the caller makes to it show up
            // here.
            this.openingPeriods = openingPeriods;
        }
        this.logoUrl = logoUrl;
        this.imageUrl = imageUrl;
        this.coverUrl = coverUrl;
        this.mapImageUrl = mapImageUrl;
        this.googlePlusUrl = googleplusUrl;
        this.facebookUrl = facebookUrl;
        this.twitterUrl = twitterUrl;
        this.instagramUrl = instagramUrl;
        this.youtubeUrl = youtubeUrl;
        this.pinterestUrl = pinterestUrl;
        this.linkedinUrl = linkedinUrl;
        this.vimeoUrl = vimeoUrl;
        this.blogUrl = blogUrl;
        this.capacity = capacity;
        // Same null-to-empty rule as for opening periods, so hasServices, getServices and
        // getServicesJson never meet a null list.
        if (services == null) {
            this.services = new ArrayList<>();
        } else {
            this.services = services;
        }
        this.sourceId = sourceId;
        this.gpsLocation = gpsLocation;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.accentColor = accentColor;
        this.domain = domain;
    }

    public final String getName() {
        return name;
    }

    public final String getGpsLocation() {
        return gpsLocation;
    }

    /**
     * Street, then zip code and city, leaving out what the club lacks: "Main Street 1, 1011 AA
     * Amsterdam".
     */
    public final String getFormattedAddress() {
        // Zip and city join with a space, then address and that place join with ", ". Zip "1011
        // AA", city "Amsterdam" and a null address give "1011 AA Amsterdam", with no leading
        // comma. All three empty give "", because joining an empty list yields an empty string.
        String place = TextUtils.join(" ", nonEmpty(zipCode, city));
        return TextUtils.join(", ", nonEmpty(address, place));
    }

    /**
     * Drops null and "" parts and keeps the rest in order; a string of spaces is not empty and is
     * kept.
     */
    private static List<String> nonEmpty(String... parts) {
        List<String> list = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                list.add(part);
            }
        }
        return list;
    }

    public final String getAddress() {
        return address;
    }

    public final String getCity() {
        return city;
    }

    public final String getCountry() {
        return country;
    }

    public final String getWebsite() {
        return website;
    }

    public final boolean hasBookingUrl() {
        return !TextUtils.isEmpty(bookingUrl);
    }

    @NonNull
    public final List<ClubOpeningPeriod> getOpeningPeriodViews() {
        // Returns a new empty list without building ClubOpeningHours; otherwise a new
        // ClubOpeningHours is built on each call, so the result is recomputed every time.
        if (!hasOpeningPeriods()) {
            return new ArrayList<>();
        }
        ClubOpeningHours clubOpeningHours = new ClubOpeningHours(openingPeriods);
        return clubOpeningHours.openingPeriods;
    }

    public final boolean hasOpeningPeriods() {
        return !openingPeriods.isEmpty();
    }

    public final String getOpeningPeriodsDisplayText() {
        // Unlike getOpeningPeriodViews there is no empty check here, so ClubOpeningHours also
        // receives an empty list.
        ClubOpeningHours clubOpeningHours = new ClubOpeningHours(openingPeriods);
        return clubOpeningHours.getOpeningStatus();
    }

    @Nullable
    public final String getOpeningPeriodsJson() {
        // A serialization IOException is printed and null is returned, hence @Nullable; callers
        // must handle null.
        try {
            return LoganSquare.serialize(openingPeriods, ClubOpeningPeriodJsonModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getFacebookUrl() {
        return facebookUrl;
    }

    public final String getTwitterUrl() {
        return twitterUrl;
    }

    public final String getInstagramUrl() {
        return instagramUrl;
    }

    public final String getYoutubeUrl() {
        return youtubeUrl;
    }

    public final String getLinkedinUrl() {
        return linkedinUrl;
    }

    @NonNull
    public final List<ClubService> getServices() {
        // Builds a new list on each call, one ClubService per JSON model, in the same order as the
        // stored list.
        if (!hasServices()) {
            return new ArrayList<>();
        }
        List<ClubService> clubServices = new ArrayList<>();
        for (int i = 0; i < services.size(); i++) {
            ClubServiceJsonModel clubServiceJsonModel = services.get(i);
            clubServices.add(new ClubService(clubServiceJsonModel));
        }
        return clubServices;
    }

    public final boolean hasServices() {
        return !services.isEmpty();
    }

    @Nullable
    public final String getServicesJson() {
        try {
            // Fails like getOpeningPeriodsJson: the IOException is printed and null is returned.
            return LoganSquare.serialize(services, ClubServiceJsonModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null resets to an empty list, keeping features non-null as the constructor does.
     */
    public final void setFeatures(List<ClubFeature> features) {
        // A non-null list is stored by reference, not copied.
        if (features == null) {
            this.features = new ArrayList<>();
        } else {
            this.features = features;
        }
    }

    /**
     * False for both a null and an empty website, as TextUtils.isEmpty covers both.
     */
    public final boolean hasWebsite() {
        return !TextUtils.isEmpty(website);
    }
}
