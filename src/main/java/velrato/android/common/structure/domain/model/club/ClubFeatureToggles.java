/*
 * Answers whether app features are switched on. Each instance check reads a stored preference
 * under a "feature.*" key and passes along a default taken from a boolean app resource, looked up
 * through the public context field. That field must therefore be assigned before any instance
 * method runs. The static checks read preferences only and need no Context.
 */
package velrato.android.common.structure.domain.model.club;

import android.content.Context;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.library.core.R;

public final class ClubFeatureToggles {

    /**
     * Must be set before any instance flag method is called; getBooleanResource dereferences it
     * directly, so a null context throws a NullPointerException on the first check.
     */
    public Context context;

    /**
     * FEATURE FLAG - Plans feature
     *
     * @return true if the plans feature should be made available to the user
     */
    public final boolean hasPlanFeatures() {
        // True when any of the three flags is on, but || short-circuits: if club plans are
        // enabled, the platform and creation preferences are not read on that call.
        return isClubPlansEnabled() || isPlatformPlansEnabled() || isPlanCreationEnabled();
    }

    public final boolean isPlanCreationEnabled() {
        // The resource default is read on every call, before the preference lookup, because Java
        // evaluates the argument before invoking getBooleanOrInit.
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_plan_creation",
                getBooleanResource(R.bool.feature_enable_plan_creation_default));
    }

    public final boolean isClubPlansEnabled() {
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_club_plans",
                getBooleanResource(R.bool.feature_enable_club_plans_default));
    }

    private boolean getBooleanResource(int resourceId) {
        // Resources.getBoolean throws Resources.NotFoundException if the id holds no boolean.
        return context.getResources().getBoolean(resourceId);
    }

    public final boolean isPlatformPlansEnabled() {
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_platform_plans",
                getBooleanResource(R.bool.feature_enable_platform_plans_default));
    }

    /**
     * FEATURE FLAG - Nutrition
     */
    public final boolean isNutritionEnabled() {
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_nutrition",
                getBooleanResource(R.bool.feature_enable_nutrition_default));
    }

    public final boolean isChallengesEnabled() {
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_challenges",
                getBooleanResource(R.bool.feature_enable_challenges_default));
    }

    /**
     * FEATURE FLAG - Progress tracker
     */
    public final boolean isProgressTrackerEnabled() {
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_progress_tracker",
                getBooleanResource(R.bool.feature_enable_progress_tracker_default));
    }

    /**
     * FEATURE FLAG - Club Finder
     */
    public final boolean isClubPickerEnabled() {
        // The preference key says club_picker while the default comes from the club_finder
        // resource; this line is the only place the two names are paired.
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_club_picker",
                getBooleanResource(R.bool.feature_enable_club_finder_default));
    }

    /**
     * FEATURE FLAG - Activity Calendar
     */
    public final boolean isActivityCalendarEnabled() {
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_activity_calendar",
                getBooleanResource(R.bool.feature_enable_activity_calendar_default));
    }

    /**
     * FEATURE FLAG - QR Codes
     */
    public final boolean isQrCodesEnabled() {
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_qrcodes",
                getBooleanResource(R.bool.feature_enable_qrcodes_default));
    }

    /**
     * FEATURE FLAG - Community
     */
    public final boolean isCommunityEnabled() {
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_community",
                getBooleanResource(R.bool.feature_enable_community_default));
    }

    /**
     * FEATURE FLAG - Google Fit
     */
    public final boolean isGoogleFitEnabled() {
        return BaseApplication.prefs.getBooleanOrInit("feature.enable_google_fit",
                getBooleanResource(R.bool.feature_enable_google_fit_default));
    }


    /**
     * FEATURE FLAG - Custom homescreen
     */
    public static boolean isCustomHomescreenEnabled() {
        // Has no resource default, so unlike the instance checks it needs no Context.
        return BaseApplication.prefs.getBoolean("feature.enable_custom_homescreen");
    }

    public static boolean isFeatureFlagsLoaded() {
        // Reports whether the custom homescreen key is present, not its value, so a stored false
        // still counts as loaded.
        return BaseApplication.prefs.hasKey("feature.enable_custom_homescreen");
    }

    public static boolean isClubShopLinkSet() {
        // TextUtils.isEmpty is true for both null and "", so a missing key (null default) and an
        // empty link both give false.
        return !TextUtils.isEmpty(BaseApplication.prefs.getString("primary_club.neo_health_affiliate_club_shop_link",
                (String) null));
    }
}
