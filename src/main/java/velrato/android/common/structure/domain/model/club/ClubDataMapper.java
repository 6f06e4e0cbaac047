/*
 * Builds ClubModel objects from two sources: database rows read through a Cursor, and club JSON
 * models from the API. fromCursor hands the current row to buildClub, which reads each column,
 * parses the opening periods and services stored as JSON text with LoganSquare, and turns stored
 * integer colors into six-digit hex strings. fromJsonModels makes one ClubModel per JSON model,
 * joins the coordinates into one string, and attaches a feature list built from the feature flags
 * and device tags. parseColorToInt is a separate static helper that turns hex color text into an
 * Android color int.
 */
package velrato.android.common.structure.domain.model.club;

import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubFeatureJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;
import velrato.android.common.structure.domain.db.club.ClubColumns;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureCursorMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClubDataMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.Converter<ClubV0JsonModel, ClubModel> {
    public ClubFeatureCursorMapper features;

    @Override
    public final Object fromCursor(Cursor c) {
        // Reads only the row the cursor is on now, since buildClub never moves it, so positioning
        // the cursor is left to the caller.
        ClubModel club = buildClub(c);
        return club;
    }

    @Override
    public final List<ClubModel> fromJsonModels(List<ClubV0JsonModel> jsonModels) {
        // Produces one ClubModel per input model, in input order; an empty input gives an empty
        // list, while a null input list throws NullPointerException in the for-each.
        List<ClubModel> clubs = new ArrayList<>();
        for (ClubV0JsonModel jsonModel : jsonModels) {
            // Coordinates are passed on as a single "a,b" string
            String coordinatesString = null;
            if (jsonModel.coordinates != null) {
                // For latitude 52.5 and longitude 13.4 this gives "52.5,13.4"; when coordinates is
                // null the constructor receives null.
                coordinatesString = jsonModel.coordinates.latitude + "," + jsonModel.coordinates.longitude;
            }

            // The argument order must stay in step with the ClubModel constructor and with
            // buildClub's call; here the colors and the opening periods and services are passed
            // straight from the JSON model, whereas buildClub passes hex strings and lists parsed
            // from stored JSON.
            ClubModel club = new ClubModel(jsonModel.clubId, jsonModel.parentClubId,
                jsonModel.name, jsonModel.address, jsonModel.city, jsonModel.state, jsonModel.zipCode, jsonModel.country,
                jsonModel.website, jsonModel.phone, jsonModel.email, jsonModel.fax, jsonModel.description,
                jsonModel.shortDescription, jsonModel.timeZone, jsonModel.bookingUrl, jsonModel.mapUrl, jsonModel.brandName,
                jsonModel.openingPeriods, jsonModel.logoUrl, jsonModel.imageUrl, jsonModel.coverUrl,
                jsonModel.mapImageUrl, jsonModel.googleplusUrl, jsonModel.facebookUrl, jsonModel.twitterUrl,
                jsonModel.instagramUrl, jsonModel.youtubeUrl, jsonModel.pinterestUrl, jsonModel.linkedinUrl, jsonModel.vimeoUrl, jsonModel.blogUrl,
                jsonModel.capacity, jsonModel.services, jsonModel.sourceId, coordinatesString, jsonModel.primaryColor,
                jsonModel.secondaryColor, jsonModel.tertiaryColor, jsonModel.accentColor, jsonModel.domain);

            // The feature list is keyed by the club id narrowed to int by the cast.
            ClubFeatureCursorMapper.ClubFeatureList clubFeatureList = new ClubFeatureCursorMapper.ClubFeatureList((int) jsonModel.clubId);

            // A model lacking features gets no feature entries from this block.
            ClubFeatureJsonModel clubFeatures = jsonModel.features;
            if (clubFeatures != null) {
                // When features is present, fourteen feature types are added, each taking its on
                // or off state directly from the matching JSON flag.
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.QR_CODES, clubFeatures.enableQrcodes);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.COMMUNITY, clubFeatures.enableCommunity);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.CHALLENGES, clubFeatures.enableChallenges);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.PROGRESS_TRACKER, clubFeatures.enableProgressTracker);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.ACTIVITY_CALENDAR, clubFeatures.enableActivityCalendar);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.TRAINING, clubFeatures.enableTraining);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.CLUB_PLANS, clubFeatures.enableClubPlans);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.PLATFORM_PLANS, clubFeatures.enablePlatformPlans);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.PLAN_CREATION, clubFeatures.enablePlanCreation);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.CUSTOM_HOME_SCREEN, clubFeatures.enableCustomHomescreen);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.COACHES_COACH_ALL, clubFeatures.enableCoachesCoachAll);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NUTRITION, clubFeatures.enableNutrition);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.EXTRA_CALORIES, clubFeatures.enableExtraCalories);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.CLUB_FINDER, clubFeatures.enableClubfinder);
            }

            List<String> neoHealthTags = jsonModel.devices;
            // Each of the four device types is enabled only when its exact tag string appears in
            // the list, since List.contains matches with equals, so the match is case-sensitive.
            if (neoHealthTags != null) {
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_ONYX, neoHealthTags.contains("neo_health_onyx"));
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_ONE, neoHealthTags.contains("neo_health_one"));
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_GO, neoHealthTags.contains("neo_health_go"));
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_PULSE, neoHealthTags.contains("neo_health_pulse"));
            } else {
                // Unlike the feature flags above, the four device types are added in both
                // branches, so every model gets them and a missing device list reads as all off.
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_ONYX, false);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_ONE, false);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_GO, false);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_PULSE, false);
            }

            // Features are attached after construction because the constructor takes no feature
            // list.
            club.setFeatures(clubFeatureList);

            clubs.add(club);
        }

        return clubs;
    }

    /**
     * Accepts hex with or without '#'. A three-character value is expanded per digit:
     * "f0c" becomes "#ff00cc". Null or unparsable input falls back to Color.BLACK, since the catch
     * takes every Exception.
     */
    public static int parseColorToInt(String colorValue) {
        try {
            // The three-character expansion runs before the '#' check, so "#f0c" has four
            // characters, is not expanded, and reaches Color.parseColor unchanged.
            if (colorValue.length() == 3) {
                colorValue = "" + colorValue.charAt(0) + colorValue.charAt(0) + colorValue.charAt(1)
                    + colorValue.charAt(1) + colorValue.charAt(2) + colorValue.charAt(2);
            }

            if (!colorValue.startsWith("#")) {
                colorValue = "#" + colorValue;
            }

            // For "ff8800" the steps above give "#ff8800", which parses to an opaque color; any
            // exception thrown here or earlier, including the NullPointerException from length()
            // on null, lands in the catch.
            return Color.parseColor(colorValue);
        } catch (Exception ignored) {
            return Color.BLACK;
        }
    }

    // Formats the RGB part of a color as six hex digits, without '#'
    private static String toHexString(int color) {
        // The mask keeps only the low 24 bits, which drops the alpha byte, and %06X zero-pads. For
        // example, -16777216 (opaque black) gives "000000", and 255 gives "0000FF".
        return String.format("%06X", 16777215 & color);
    }

    private static ClubModel buildClub(Cursor cursor) {
        // Both lists start empty, so a null or empty column, or a failed parse, yields an empty
        // list instead of null.
        List<ClubOpeningPeriodJsonModel> openingPeriods = new ArrayList<>();
        List<ClubServiceJsonModel> showServices = new ArrayList<>();

        try {
            String json = CursorHelper.getString(cursor, ClubColumns.getOpeningPeriodsJsonColumn());
            // TextUtils.isEmpty is true for both null and "", so parsing is skipped for either and
            // the empty default stays.
            if (!TextUtils.isEmpty(json)) {
                openingPeriods = LoganSquare.parseList(json, ClubOpeningPeriodJsonModel.class);
            }
        } catch (IOException e) {
            // The list is assigned only after parseList returns, so after an IOException it keeps
            // its empty default, and the services parse below still runs.
            e.printStackTrace();
        }

        try {
            String json = CursorHelper.getString(cursor, ClubColumns.getServicesJsonColumn());
            if (!TextUtils.isEmpty(json)) {
                showServices = LoganSquare.parseList(json, ClubServiceJsonModel.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Colors come back from their int columns through toHexString as six digits without '#',
        // for example "FF8800", a form that parseColorToInt accepts because it prepends the '#'.
        // Capacity is read as an int and the GPS location is read as stored text.
        return new ClubModel(CursorHelper.getLong(cursor, ClubColumns.getClubIdColumn()), CursorHelper.getLong(cursor, ClubColumns.getParentClubIdColumn()), CursorHelper.getString(cursor, ClubColumns.getNameColumn()), CursorHelper.getString(cursor, ClubColumns.getAddressColumn()), CursorHelper.getString(cursor, ClubColumns.getCityColumn()), CursorHelper.getString(cursor, ClubColumns.getStateColumn()), CursorHelper.getString(cursor, ClubColumns.getZipCodeColumn()), CursorHelper.getString(cursor, ClubColumns.getCountryColumn()), CursorHelper.getString(cursor, ClubColumns.getWebsiteColumn()), CursorHelper.getString(cursor, ClubColumns.getPhoneColumn()), CursorHelper.getString(cursor, ClubColumns.getEmailColumn()), CursorHelper.getString(cursor, ClubColumns.getFaxColumn()), CursorHelper.getString(cursor, ClubColumns.getDescriptionColumn()), CursorHelper.getString(cursor, ClubColumns.getShortDescriptionColumn()), CursorHelper.getString(cursor, ClubColumns.getTimeZoneColumn()), CursorHelper.getString(cursor, ClubColumns.getBookingUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getMapUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getBrandNameColumn()), openingPeriods, CursorHelper.getString(cursor, ClubColumns.getLogoUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getImageUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getCoverUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getMapImageUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getGoogleplusUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getFacebookUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getTwitterUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getInstagramUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getYoutubeUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getPinterestUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getLinkedinUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getVimeoUrlColumn()), CursorHelper.getString(cursor, ClubColumns.getBlogUrlColumn()), CursorHelper.getInt(cursor, ClubColumns.getCapacityColumn()), showServices, CursorHelper.getString(cursor, ClubColumns.getSourceIdColumn()), CursorHelper.getString(cursor, ClubColumns.getGpsLocationColumn()), toHexString(CursorHelper.getInt(cursor, ClubColumns.getPrimaryColorColumn())), toHexString(CursorHelper.getInt(cursor, ClubColumns.getSecondaryColorColumn())), toHexString(CursorHelper.getInt(cursor, ClubColumns.getTertiaryColorColumn())), toHexString(CursorHelper.getInt(cursor, ClubColumns.getAccentColorColumn())), CursorHelper.getString(cursor, ClubColumns.getDomainColumn()));
    }
}
