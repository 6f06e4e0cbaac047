/*
 * The six heart rate zones, each with a percentage range of the maximum heart rate, a display
 * color and three string resources. getRangeStartBPM and getRangeEndBPM turn the percentage range
 * into beats per minute for a given maximum. forPercentage maps a percentage to a zone. The
 * constants must stay in rising order with no gaps, because forPercentage returns the first zone
 * whose end is above the value.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import android.graphics.Color;

import velrato.android.virtuagym.pro.freezlab.R;

/**
 * The heart rate zones as a share of the maximum heart rate, from rest (below 50 %) up to the
 * maximum zone (90 to 100 %).
 */
public enum HeartRateZone {
    /**
     * Each zone's end equals the next zone's start; that shared bound belongs to the higher zone.
     */
    REST(0, 50, Color.parseColor("#9E9E9E"), R.string.heart_rate_zone_rest, R.string.heart_rate_zone_rest_description, R.string.heart_rate_zone_rest_range),
    VERY_LIGHT(50, 60, Color.parseColor("#2196F3"), R.string.heart_rate_zone_1, R.string.heart_rate_zone_1_description, R.string.heart_rate_zone_1_range),
    LIGHT(60, 70, Color.parseColor("#4CAF50"), R.string.heart_rate_zone_2, R.string.heart_rate_zone_2_description, R.string.heart_rate_zone_2_range),
    MODERATE(70, 80, Color.parseColor("#FFC107"), R.string.heart_rate_zone_3, R.string.heart_rate_zone_3_description, R.string.heart_rate_zone_3_range),
    HARD(80, 90, Color.parseColor("#FF5722"), R.string.heart_rate_zone_4, R.string.heart_rate_zone_4_description, R.string.heart_rate_zone_4_range),
    MAXIMUM(90, 100, Color.parseColor("#D32F2F"), R.string.heart_rate_zone_5, R.string.heart_rate_zone_5_description, R.string.heart_rate_zone_5_range);

    private final int startPercentage;
    private final int endPercentage;
    private final int color;
    private final int nameResId;
    private final int descriptionResId;
    private final int rangeResId;

    HeartRateZone(int startPercentage, int endPercentage, int color, int nameResId, int descriptionResId, int rangeResId) {
        this.startPercentage = startPercentage;
        this.endPercentage = endPercentage;
        this.color = color;
        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
        this.rangeResId = rangeResId;
    }

    public final int getColor() {
        return color;
    }

    public final int getNameResId() {
        return nameResId;
    }

    public final int getDescriptionResId() {
        return descriptionResId;
    }

    public final int getRangeResId() {
        return rangeResId;
    }

    public final int getRangeStartBPM(int maxHeartRate) {
        // The product is computed in ints and then divided as a float; for a maximum of 185 and 50
        // %, 9250 / 100 = 92.5 rounds to 93.
        return Math.round(maxHeartRate * startPercentage / 100f);
    }

    public final int getRangeEndBPM(int maxHeartRate) {
        // For a maximum of 190, MODERATE ends at 190 * 80 / 100 = 152.
        return Math.round(maxHeartRate * endPercentage / 100f);
    }

    /**
     * @return the zone of the given share of the maximum heart rate; 100 % and above is MAXIMUM
     */
    public static HeartRateZone forPercentage(int percentage) {
        // The zones are checked in declaration order: 55 is not below 50 but is below 60, so it is
        // VERY_LIGHT. 50 itself is also VERY_LIGHT, and any negative value is REST.
        for (HeartRateZone zone : values()) {
            if (percentage < zone.endPercentage) {
                return zone;
            }
        }
        // Reached only for 100 and above, since MAXIMUM's end is 100.
        return MAXIMUM;
    }
}
