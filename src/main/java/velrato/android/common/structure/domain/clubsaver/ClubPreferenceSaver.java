/*
 * Writes a club into the application's preferences as the primary club. It first clears the
 * previous primary club, then stores the id, text fields, colours, numbers, one boolean for each
 * feature type the switch knows and, when a location is present, the home screen layout. Text
 * values go through putString, which skips null or empty values. Colours go through putColor,
 * which always writes an int and falls back to black when a value cannot be parsed.
 */
package velrato.android.common.structure.domain.clubsaver;

import android.graphics.Color;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.model.club.feature.ClubFeature;

/**
 * Takes a ClubModel and stores its settings and enabled features in the preferences of the BaseApplication.
 */
public class ClubPreferenceSaver implements ClubSaver {

    @Override
    public final void saveClub(ClubModel clubModel) {

        BaseApplication.clearPrimaryClub();

        BaseApplication.prefs.setLong("profile.primary_club", clubModel.clubId);// set the clubs master ID as being the primary one

        // The superclub id is only written for a non-null parentClubId; for a club without a
        // parent this key is left untouched.
        if (clubModel.parentClubId != null) {
            BaseApplication.prefs.setLong("primary_club.superclub_id", clubModel.parentClubId.longValue());
        }

        // Because putString skips null and empty strings, a key whose field is blank keeps
        // whatever value the preferences already held for it.
        putString("primary_club.name", clubModel.name);

        putString("primary_club.domain", clubModel.domain);

        putString("primary_club.classes_link", clubModel.bookingUrl);

        putString("primary_club.facebook_url", clubModel.facebookUrl);

        // Keys and model fields are paired as written here, not by matching names; for example
        // state is stored under primary_club.pro_link, so readers of these keys depend on this
        // exact mapping.
        putString("primary_club.pro_link", clubModel.state);

        putString("primary_club.logo", clubModel.logoUrl);
        putString("primary_club.logo_bg", clubModel.email);

        putString("primary_club.android_application_id", clubModel.mapUrl);

        putString("primary_club.neo_health_affiliate_club_shop_link", clubModel.sourceId);

        putString("primary_club.language", clubModel.vimeoUrl);

        putString("primary_club.country_code", clubModel.country);

        // set the colors:
        putColor("primary_club.colour", clubModel.primaryColor);

        // tertiaryColor becomes the gradient start and secondaryColor the gradient end.
        putColor("primary_club.gradient_start", clubModel.tertiaryColor);
        putColor("primary_club.gradient_end", clubModel.secondaryColor);

        putColor("primary_club.accent_color", clubModel.accentColor);

        // capacity is stored under the portal group key and, unlike the text fields, is written
        // even when it is zero.
        BaseApplication.prefs.setInt("primary_club.portal_group_id", clubModel.capacity);

        // Each feature writes one boolean. If the list holds the same type twice, the later entry
        // wins, and any type not listed in the switch writes nothing.
        for (ClubFeature plan : clubModel.features) {
            switch (plan.type) {
                case CLUB_PLANS:
                    putBoolean("feature.enable_club_plans", plan.enabled);
                    break;
                case PLATFORM_PLANS:
                    putBoolean("feature.enable_platform_plans", plan.enabled);
                    break;
                case COMMUNITY:
                    putBoolean("feature.enable_community", plan.enabled);
                    break;

                case CHALLENGES:
                    putBoolean("feature.enable_challenges", plan.enabled);
                    break;
                case ACTIVITY_CALENDAR:
                    putBoolean("feature.enable_activity_calendar", plan.enabled);
                    break;
                case CLUB_FINDER:
                    putBoolean("feature.enable_club_picker", plan.enabled);
                    break;
                case NEO_HEALTH_PULSE:
                    putBoolean("feature.enable_neo_health_pulse", plan.enabled);
                    break;
                case NEO_HEALTH_GO:
                    putBoolean("feature.enable_neo_health_go", plan.enabled);
                    break;
                case NEO_HEALTH_ONYX:
                    putBoolean("feature.enable_neo_health_onyx", plan.enabled);
                    break;
                case NEO_HEALTH_ONE:
                    putBoolean("feature.enable_neo_health_one", plan.enabled);
                    break;

                case CUSTOM_HOME_SCREEN:
                    putBoolean("feature.enable_custom_homescreen", plan.enabled);
                    break;
                case NUTRITION:
                    putBoolean("feature.enable_nutrition", plan.enabled);
                    break;
                case TRAINING:
                    putBoolean("feature.enable_training", plan.enabled);
                    break;
                case PLAN_CREATION:
                    putBoolean("feature.enable_plan_creation", plan.enabled);
                    break;
                case PROGRESS_TRACKER:
                    putBoolean("feature.enable_progress_tracker", plan.enabled);
                    break;
                case COACHES_COACH_ALL:
                    putBoolean("feature.enable_coaches_coach_all_clients", plan.enabled);
                    break;
                case QR_CODES:
                    putBoolean("feature.enable_qrcodes", plan.enabled);
                    break;
            }
        }

        // Without a location, none of the five home screen keys are written.
        if (clubModel.location != null) {

            // storing the home screen attributes too:
            // background color, text alignment, text shadow, items per row and shape

            putString("primary_club.homescreen_background_color", clubModel.location.backgroundColor);
            putString("primary_club.horizontal_text_alignment", clubModel.location.horizontalTextAlignment);

            // The boolean and int layout values are written even when false or zero, while the
            // colour, alignment and shape strings are skipped when empty.
            BaseApplication.prefs.setBoolean("primary_club.text_shadow_enabled", clubModel.location.textShadowEnabled);

            BaseApplication.prefs.setInt("primary_club.items_per_row", clubModel.location.itemsPerRow);

            putString("primary_club.homescreen_items_shape", clubModel.location.shape);
        }
    }

    private static void putString(String key, String value) {
        if(!TextUtils.isEmpty(value))
            BaseApplication.prefs.setString(key, value);
    }

    /**
     * Always writes an entry: a null or unparsable value is stored as Color.BLACK instead of
     * leaving the previous value in place.
     */
    private static void putColor(String key, String value) {
        int color = parseColor(value);
        BaseApplication.prefs.setInt(key, color);
    }

    private static int parseColor(String value) {
        // For example "fff" is doubled to "ffffff", gets the "#" prefix and parses to white, and
        // "abc123" becomes "#abc123". A value of "#fff" has length four, so it is not expanded and
        // ends as black. A null value throws inside the try and is caught as well.
        try {
            // Color.parseColor() can't handle short colors like fff, so every digit is doubled
            if(value.length() == 3) {
                StringBuilder expanded = new StringBuilder();
                for (char digit : value.toCharArray())
                    expanded.append(digit).append(digit);
                value = expanded.toString();
            }

            if(!value.startsWith("#"))
                value = "#" + value;

            return Color.parseColor(value);
        } catch (Exception ignored) {}

        return Color.BLACK;
    }

    /**
     * Writes the value without filtering, so false is stored too; unlike the other helpers it is
     * public and not static.
     */
    public void putBoolean(String key, boolean value) {
        BaseApplication.prefs.setBoolean(key, value);
    }
}
