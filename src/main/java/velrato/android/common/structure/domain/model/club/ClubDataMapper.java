package velrato.android.common.structure.domain.model.club;

import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.Mapper;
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

/**
 * Maps clubs in both directions of storage: cursor rows and API JSON models are both turned into
 * ClubModel.
 */
public final class ClubDataMapper extends Mapper implements Mapper.CursorMapper, Mapper.Converter<ClubV0JsonModel, ClubModel> {
    /**
     * Must be set before toClubs runs, because each feature list is created as an inner instance
     * bound to this object.
     */
    public ClubFeatureCursorMapper features;

    @Override
    public final Object readClub(Cursor c) {
        ClubModel club = buildClub(c);
        return club;
    }

    @Override
    public final List<ClubModel> toClubs(List<ClubV0JsonModel> jsonModels) {
        List<ClubModel> clubs = new ArrayList<>();
        for (ClubV0JsonModel jsonModel : jsonModels) {
            // Coordinates are passed on as a single "a,b" string
            String coordinatesString = null;
            // Without coordinates, the club gets a null coordinates string rather than an empty
            // one.
            if (jsonModel.coordinates != null) {
                coordinatesString = jsonModel.coordinates.latitude + "," + jsonModel.coordinates.longitude;
            }

            // Arguments are positional and must follow the constructor order; buildClub passes the
            // same slots from cursor columns.
            ClubModel club = new ClubModel(jsonModel.clubId, jsonModel.parentClubId,
                jsonModel.sourceId, jsonModel.name, jsonModel.shortDescription, jsonModel.timeZone, jsonModel.address, jsonModel.state,
                jsonModel.zipCode, jsonModel.city, jsonModel.location, jsonModel.primaryColor, jsonModel.secondaryColor,
                jsonModel.tertiaryColor, jsonModel.description, jsonModel.fax, jsonModel.vimeoUrl, jsonModel.blogUrl,
                jsonModel.openingPeriods, jsonModel.mapUrl, jsonModel.facebookUrl, jsonModel.coverUrl,
                jsonModel.mapImageUrl, jsonModel.pinterestUrl, jsonModel.brandName, jsonModel.logoUrl,
                jsonModel.twitterUrl, coordinatesString, jsonModel.accentColor, jsonModel.linkedinUrl, jsonModel.youtubeUrl, jsonModel.services,
                jsonModel.capacity, jsonModel.showServices, jsonModel.products);

            ClubFeatureCursorMapper.ClubFeatureList clubFeatureList = this.features.new ClubFeatureList(jsonModel.clubId);

            // Features are read without a null check, so a model lacking them throws
            // NullPointerException here.
            ClubFeatureJsonModel clubFeatures = jsonModel.features;
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.QR_CODES, clubFeatures.qrCodes);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.COMMUNITY, clubFeatures.community);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.CHALLENGES, clubFeatures.challenges);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.PROGRESS_TRACKER, clubFeatures.progressTracker);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.ACTIVITY_CALENDAR, clubFeatures.activityCalendar);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.TRAINING, clubFeatures.training);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.CLUB_PLANS, clubFeatures.clubPlans);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.PLATFORM_PLANS, clubFeatures.platformPlans);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.PLAN_CREATION, clubFeatures.planCreation);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.CUSTOM_HOME_SCREEN, clubFeatures.customHomeScreen);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.COACHES_COACH_ALL, clubFeatures.coachesCoachAll);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NUTRITION, clubFeatures.nutrition);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.EXTRA_CALORIES, clubFeatures.extraCalories);
            ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.CLUB_FINDER, clubFeatures.clubFinder);

            // Devices come as string tags, matched exactly; an unknown tag enables nothing.
            List<String> neoHealthTags = jsonModel.devices;
            // Either branch adds all four device types, so every club ends up with the same set of
            // feature entries.
            if (neoHealthTags != null) {
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_ONYX, neoHealthTags.contains("neo_health_onyx"));
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_ONE, neoHealthTags.contains("neo_health_one"));
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_GO, neoHealthTags.contains("neo_health_go"));
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_PULSE, neoHealthTags.contains("neo_health_pulse"));
            } else {
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_ONYX, false);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_ONE, false);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_GO, false);
                ClubFeatureCursorMapper.ClubFeatureList.addFeature(clubFeatureList, ClubFeatureType.NEO_HEALTH_PULSE, false);
            }

            club.setFeatures(clubFeatureList);

            clubs.add(club);
        }

        return clubs;
    }

    /**
     * Accepts hex with or without '#'. A three-character value is repeated whole, not per digit:
     * "f0c" becomes "#f0cf0c". Null or unparsable input falls back to Color.BLACK, since the catch
     * takes every Exception.
     */
    public static int parseColorToInt(String colorValue) {
        try {
            if (colorValue.length() == 3) {
                colorValue = colorValue + colorValue;
            }

            if (!colorValue.startsWith("#")) {
                colorValue = "#" + colorValue;
            }

            return Color.parseColor(colorValue);
        } catch (Exception ignored) {
            return Color.BLACK;
        }
    }

    // Formats the RGB part of a color as six hex digits, without '#'
    private static String toHexString(int color) {
        // The 0xFFFFFF mask drops the alpha byte, so 0xFF336699 gives "336699" and not "FF336699";
        // parseColorToInt restores the '#'.
        return String.format("%06X", 16777215 & color);
    }

    /**
     * A null or empty JSON column, or one that fails to parse, leaves that list empty, and the
     * club is still built.
     */
    private static ClubModel buildClub(Cursor cursor) {
        List<ClubOpeningPeriodJsonModel> openingPeriods = new ArrayList<>();
        List<ClubServiceJsonModel> showServices = new ArrayList<>();

        try {
            String json = CursorHelper.getString(cursor, ClubColumns.getOpeningPeriodsJson());
            if (!TextUtils.isEmpty(json)) {
                // Replaces the empty default only on success; on IOException the default list is
                // kept.
                openingPeriods = LoganSquare.parseList(json, ClubOpeningPeriodJsonModel.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            String json = CursorHelper.getString(cursor, ClubColumns.getServicesJson());
            if (!TextUtils.isEmpty(json)) {
                showServices = LoganSquare.parseList(json, ClubServiceJsonModel.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Colors are stored as ints and turned back into six-digit hex strings here, the same form
        // the JSON path hands to the constructor.
        return new ClubModel(CursorHelper.getLong(cursor, ClubColumns.getClubId()), CursorHelper.getLong(cursor, ClubColumns.getParentClubId()), CursorHelper.getString(cursor, ClubColumns.getSourceId()), CursorHelper.getString(cursor, ClubColumns.getName()), CursorHelper.getString(cursor, ClubColumns.getShortDescription()), CursorHelper.getString(cursor, ClubColumns.getTimeZone()), CursorHelper.getString(cursor, ClubColumns.getAddress()), CursorHelper.getString(cursor, ClubColumns.getState()), CursorHelper.getString(cursor, ClubColumns.getZipCode()), CursorHelper.getString(cursor, ClubColumns.getCity()), CursorHelper.getString(cursor, ClubColumns.getLocation()), toHexString(CursorHelper.getInt(cursor, ClubColumns.getPrimaryColor())), toHexString(CursorHelper.getInt(cursor, ClubColumns.getSecondaryColor())), toHexString(CursorHelper.getInt(cursor, ClubColumns.getTertiaryColor())), CursorHelper.getString(cursor, ClubColumns.getDescription()), CursorHelper.getString(cursor, ClubColumns.getFax()), CursorHelper.getString(cursor, ClubColumns.getVimeoUrl()), CursorHelper.getString(cursor, ClubColumns.getBlogUrl()), openingPeriods, CursorHelper.getString(cursor, ClubColumns.getMapUrl()), CursorHelper.getString(cursor, ClubColumns.getFacebookUrl()), CursorHelper.getString(cursor, ClubColumns.getCoverUrl()), CursorHelper.getString(cursor, ClubColumns.getMapImageUrl()), CursorHelper.getString(cursor, ClubColumns.getPinterestUrl()), CursorHelper.getString(cursor, ClubColumns.getBrandName()), CursorHelper.getString(cursor, ClubColumns.getLogoUrl()), CursorHelper.getString(cursor, ClubColumns.getTwitterUrl()), CursorHelper.getString(cursor, ClubColumns.getImageUrl()), toHexString(CursorHelper.getInt(cursor, ClubColumns.getAccentColor())), CursorHelper.getString(cursor, ClubColumns.getLinkedinUrl()), CursorHelper.getString(cursor, ClubColumns.getYoutubeUrl()), CursorHelper.getString(cursor, ClubColumns.getServices()), CursorHelper.getInt(cursor, ClubColumns.getCapacity()), showServices, CursorHelper.getString(cursor, ClubColumns.getProducts()));
    }
}
