package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.UserProfile;

/**
 * Relates a heart rate to the user's maximum heart rate and body: its share of the maximum, its
 * zone and the energy burnt at that rate.
 */
public final class HeartRateZoneCalculator {

    /**
     * @return the heart rate as a percentage of the user's maximum heart rate
     */
    public final int getPercentage(int heartRate) {
        return Math.round(heartRate * 100f / UserProfile.getMaxHeartRate());
    }

    public final HeartRateZone getZone(int heartRate) {
        return HeartRateZone.forPercentage(getPercentage(heartRate));
    }

    /**
     * Energy burnt in one minute at the given heart rate, after Keytel et al. (2005), from the
     * user's gender, weight and age; never below zero.
     */
    public final float getCaloriesPerMinute(int heartRate) {
        float weight = UserProfile.getWeightInKg();
        int age = Math.max(UserProfile.getAge(), 0);
        float kiloJoules;
        if (UserProfile.getGender() == Gender.MALE) {
            kiloJoules = -55.0969f + 0.6309f * heartRate + 0.1988f * weight + 0.2017f * age;
        } else {
            kiloJoules = -20.4022f + 0.4472f * heartRate - 0.1263f * weight + 0.074f * age;
        }
        return Math.max(kiloJoules / 4.184f, 0f);
    }
}
