package velrato.android.common.structure.domain;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.user.UserMapper;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.resources.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Profile data lives in shared preferences, so most members are static; only the members that read
 * the tier or resources need an instance.
 */
public final class UserProfile {

    private Tier accountType;
    private ResourceProvider resources;

    public UserProfile(final Tier accountType, final ResourceProvider resources) {
        this.accountType = accountType;
        this.resources = resources;
    }

    /**
     * Needs ComponentHolder.component to be set before this runs.
     */
    public UserProfile() {
        this.accountType = ComponentHolder.component.getUserSettings();
        this.resources = ComponentHolder.component.getPresenterFactory();
    }

    /**
     * The value is in whichever unit the weight flag selects, not always kg.
     */
    public static float getWeight() {
        return BaseApplication.prefs.getFloat("profile.weight");
    }

    public static long getLikes() {
        return BaseApplication.prefs.getLong("profile.nr_likes");
    }

    public static long getFollowers() {
        return BaseApplication.prefs.getLong("profile.nr_followers");
    }

    public static String getCountry() {
        return BaseApplication.prefs.getString("profile.country", "");
    }

    public static String getCity() {
        return BaseApplication.prefs.getString("profile.city", "");
    }

    public static String getAvatarUrl() {
        String profileUrl = BaseApplication.prefs.getString("profile.avatar", "");
        if (TextUtils.isEmpty(profileUrl)) {
            // With no stored avatar, the gender initial picks a relative default image path.
            profileUrl = "/images/profile_pic_" + getGender().getInitial() + ".jpg";
        }
        return profileUrl;
    }

    /**
     * @return full name of the user, but if the stored full name is "-" the username
     * will be returned instead.
     */
    public static String getFullName() {
        // A stored "-" means no full name was given, so the username is shown instead.
        if (BaseApplication.prefs.getString("profile.fullname", "").equals("-")) {

            return BaseApplication.prefs.getString("profile.username", "");
        }
        return BaseApplication.prefs.getString("profile.fullname", "");
    }

    public static long getFollowing() {
        return BaseApplication.prefs.getLong("profile.nr_following");
    }

    public static long getSelectedCoachMemberId() {
        return BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", 0);
    }

    public static boolean hasSelectedCoachClient() {
        return BaseApplication.prefs.getIntOrInit("selected_coach_client.user_id", 0) != 0;
    }

    public static float getWeightInKg() {
        float weight = getWeight();

        // Example: 154 lb gives 154 / 2.2046225 = 69.85, stored as 69.9 kg.
        if (!BaseApplication.prefs.usesMetricWeight()) {
            weight = toKilograms(weight);
        }

        return weight;
    }

    public static void setWeightUnit(WeightUnit unit) {
        boolean metric = unit == WeightUnit.KG;
        BaseApplication.prefs.preferences.edit().putBoolean("profile.weight_uses_metric", metric)
                .putLong("profile.lastmodified", System.currentTimeMillis()).apply();
    }

    public static Gender getGender() {
        // Anything not stored as male is reported as female.
        if (BaseApplication.prefs.isMale()) {
            return Gender.MALE;
        } else {
            return Gender.FEMALE;
        }
    }

    public static void setGender(Gender gender) {
        BaseApplication.prefs.setString("profile.gender", gender.getInitial());
        UserProfile.updateLastModified();
    }

    public static float toKilograms(float pounds) {
        // Rounds to one decimal. The English locale keeps '.' as the separator so parseFloat
        // accepts the text.
        return Float.parseFloat(String.format(Locale.ENGLISH, "%.1f", pounds / 2.2046225f).replace(",", "."));
    }

    public static int getAge() {
        // Returns -1 when no birthdate is stored or it cannot be parsed.
        return parseAge(BaseApplication.prefs.getString("profile.birthdate", null));
    }

    public static DateTime getBirthdateTime() {
        return DateTime.ofMillis(BaseApplication.prefs.getBirthdate().getTimeInMillis());
    }

    /**
     * Sets the birthdate in the user profile and updates the last modified time.
     */
    public static void setBirthdate(Calendar birthdate) {
        final Date birthday = new Date();
        birthday.setTime(birthdate.getTimeInMillis());
        // parseAge reads this same "dd-MM-yyyy" pattern, so both must change together.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        BaseApplication.prefs.setString("profile.birthdate", simpleDateFormat.format(birthday));
        UserProfile.updateLastModified();
    }

    public static void setWeight(Weight weight) {
        Crashlytics.log("Set weight : " + weight.value);
        BaseApplication.prefs.setFloat("profile.weight", weight.value);
        // Value and unit go in separate writes; the unit write also updates the last modified
        // time.
        UserProfile.setWeightUnit(weight.unit);
    }

    public static WeightUnit getWeightUnit() {
        if (BaseApplication.prefs.usesMetricWeight()) {
            return WeightUnit.KG;
        } else {
            return WeightUnit.LBS;
        }
    }

    public static DistanceUnit getDistanceUnit() {
        if (BaseApplication.prefs.usesMetricLength()) {
            return DistanceUnit.KM;
        } else {
            return DistanceUnit.MILES;
        }
    }

    public static void setDistanceUnit(DistanceUnit distanceUnit) {
        final boolean usesMetric = distanceUnit == DistanceUnit.KM;
        // Must convert before the flag changes, because getLengthCm and getLengthInches read the
        // current flag. The stored length becomes a whole number.
        int newLengthInProperUnit = usesMetric ? getLengthCm() : getLengthInches();

        BaseApplication.prefs.setFloat("profile.length", newLengthInProperUnit);
        BaseApplication.prefs.setLengthUsesMetric(usesMetric);
        updateLastModified();
    }

    public final String getLengthText() {
        float heightInCm = getLengthCm();
        final float inchesPerCm = 2.54f;
        final float inchesPerFoot = 12.0f;
        if (BaseApplication.prefs.usesMetricLength()) {

            return Math.round(heightInCm) + " " + resources.getString(R.string.cm);
        } else {

            // Example: 180 cm gives round(70.87) = 71 in, 71 / 12 = 5.92, so 5 feet and round(0.92
            // * 12) = 11 inches.
            float height = Math.round(heightInCm / inchesPerCm) / inchesPerFoot;

            int feet = (int) height;
            int inches = Math.round((height - feet) * inchesPerFoot);
            return resources.getResources().getString(R.string.user_length_imperial, feet, inches);
        }
    }

    public static int getLengthCm() {
        // Rounds the stored value first. Example: 70.4 in becomes 70, then 177.8, stored as 178
        // cm.
        int height = Math.round(BaseApplication.prefs.getFloat("profile.length"));
        if (!BaseApplication.prefs.usesMetricLength()) {

            height = Math.round(height * 2.54f);
        }
        return height;
    }

    public static int getLengthInches() {
        int height = Math.round(BaseApplication.prefs.getFloat("profile.length"));
        final float inchesPerCm = 2.54f;
        if (BaseApplication.prefs.usesMetricLength()) {
            // Example: 180 cm gives round(70.87) = 71 inches.
            return Math.round(height / inchesPerCm);
        } else {
            return height;
        }
    }

    private static int parseAge(final String birthday) {
        if (birthday == null) {
            return -1;
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date birthdate;
        try {
            birthdate = simpleDateFormat.parse(birthday);

            final Calendar dateOfBirth = Calendar.getInstance();
            dateOfBirth.setTime(birthdate);

            final Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR);
            // Takes off a year when this year's birthday hasn't come yet. Example: 3 May against a
            // birthday of 18 July.
            if (today.get(Calendar.MONTH) < dateOfBirth.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == dateOfBirth.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return age;
        } catch (ParseException e) {
            // Ignored, age will return -1
        }
        return -1;
    }

    public static boolean hasClub() {
        return BaseApplication.prefs.hasPrimaryClub();
    }

    public static long getClubId() {
        return BaseApplication.prefs.getPrimaryClubId();
    }

    public final boolean hasCoachingFeatures() {
        return resources.getBoolean(R.bool.has_coaching_features);
    }

    /**
     * Coaches use the coaching build: it opens on the coach's client list and acts for the client
     * the coach selects.
     */
    public final boolean isCoach() {
        return hasCoachingFeatures();
    }

    public final int getActiveUserId() {
        if (hasCoachingFeatures()) {
            // Coaching builds act for the selected client; this is 0 while no client is selected.
            return BaseApplication.prefs.getIntOrInit("selected_coach_client.user_id", 0);
        }

        return BaseApplication.prefs.getUserId();
    }

    /**
     * The logged-in user's own id, also in coaching builds (getActiveUserId gives the selected
     * client there).
     */
    public static int getUserId() {
        return BaseApplication.prefs.getUserId();
    }

    /**
     * Whether the logged-in user has a Pro account.
     */
    public static boolean isPremium() {
        return BaseApplication.prefs.getBoolean("profile.prouser");
    }

    /**
     * Whether the user is a member of the primary club, i.e. has a member id there.
     */
    public final boolean isMember() {
        return !TextUtils.isEmpty(BaseApplication.prefs.getString("profile.club_own_member_id", null));
    }

    /**
     * Whether the user administers the primary club (its id is among the stored admin clubs).
     */
    public final boolean isClubOwner() {
        return UserMapper.parseIds(BaseApplication.prefs.getString("profile.admin_clubs", null)).contains((int) BaseApplication.prefs.getPrimaryClubId());
    }

    /**
     * Whether the app runs without a logged-in account; such a session doesn't open other
     * members' profiles or connect Google Fit.
     */
    public static boolean isRestricted() {
        return !BaseApplication.prefs.isAuthenticated();
    }

    /**
     * Whether the developer setting to act as another user is on (ApiClient then adds
     * act_as_user to its requests).
     */
    public static boolean hasActAsUser() {
        return BaseApplication.prefs.getBoolean("dev.act_as_user");
    }

    /**
     * The user id the developer setting acts as; 0 when none is set.
     */
    public static int getActAsUserId() {
        return BaseApplication.prefs.getIntOrInit("dev.act_as_user_id", 0);
    }

    /**
     * Whether Pro promotions are kept from the logged-in user: a Pro user is shown none.
     */
    public static boolean isPromotionBlocked() {
        return isPremium();
    }

    /**
     * Whether this profile's account tier is Pro.
     */
    public final boolean isPremiumUser() {
        return isProAccount();
    }

    public final boolean isProAccount() {
        return accountType == Tier.PRO;
    }

    /**
     * Whether the free trial is over. The phone stores no trial end (the profile's trial field is
     * persisted under another key), so no trial can be shown to run: it counts as expired, and the
     * Pro checks that ask stay in force.
     */
    public final boolean isTrialExpired() {
        return true;
    }

    private static void updateLastModified() {
        BaseApplication.prefs.setLong("profile.lastmodified", System.currentTimeMillis());
    }

    public static String getSelectedMetric() {
        return BaseApplication.prefs.getString("usersettings.selected_metric_1", "weight");
    }

    public static void setSelectedMetric(final BodyMetricDefinition bodyMetricDefinition) {
        BaseApplication.prefs.setString("usersettings.selected_metric_1", bodyMetricDefinition.key);
    }

    public static int getMaxHeartRate() {
        int savedMaxHeartRate = BaseApplication.prefs.getIntOrInit("profile.max_heart_rate", 0);

        // Zero or a negative value means none was saved, so the age-based estimate is used.
        if (savedMaxHeartRate <= 0) {
            return getDefaultMaxHeartRate();
        }

        return savedMaxHeartRate;
    }

    public static int getDefaultMaxHeartRate() {
        final float multiplier = 0.7f;
        // Example: age 30 gives 208 - 21 = 187. With no birthdate the age is -1, which gives 209.
        final float estimatedMax = 208 - (multiplier * getAge());
        return Math.round(estimatedMax);
    }

    public static boolean is24HourFormat() {
        return DateFormat.is24HourFormat(ComponentHolder.component.getApplicationContext());
    }

    public static void setLength(Length length) {
        BaseApplication.prefs.setFloat("profile.length", length.value);
        updateLastModified();
        // Flags the new height for a later push.
        BaseApplication.prefs.setBoolean("profile.need_to_push_height", true);
        BaseApplication.prefs.setLengthUsesMetric(length.unit.equals(LengthUnit.CM));
    }

    /**
     * Whether the app runs as a guest, without a signed-in account: a restricted session.
     */
    public static boolean isGuest() {
        return isRestricted();
    }

    /**
     * Whether the signed-in account is blocked: its profile is not activated on the service.
     */
    public final boolean isBlocked() {
        return !BaseApplication.prefs.getBoolean("profile.activated");
    }

    /**
     * Whether a user is logged in on this device.
     */
    public static boolean isLoggedIn() {
        return BaseApplication.prefs.isAuthenticated();
    }
}
