/*
 * Turns a metric key into a color resolved from app resources, to colorize progress tracker views;
 * context must be set before any lookup.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

import android.content.Context;
import android.graphics.Color;

import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Provides a set of colors per metric, to be able to colorize the user interface.
 */
public class MetricColorProvider {

    public Context context;

    /**
     * Four keys get a resource color; any other key, such as weight, falls through to black, and a
     * null key throws in the switch.
     */
    protected final int getMetricColor(String metric) {
        switch (metric) {

            case "fat":
                return getColor(R.color.fat);
            case "muscle_perc":
                return getColor(R.color.muscle);
            case "bonemass_percent":
                return getColor(R.color.bonemass);
            case "bodywater":
                return getColor(R.color.bodywater);
        }

        return Color.BLACK;
    }

    @SuppressWarnings("deprecation")
    private int getColor(int colorId) {
        return context.getResources().getColor(colorId);
    }

}
