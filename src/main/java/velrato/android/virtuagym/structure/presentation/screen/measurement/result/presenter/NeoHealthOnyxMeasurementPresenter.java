/*
 * Holds what the result screen needs after injection: its view, the shared state, the color
 * scheme, the navigator, and the metric types it is allowed to display.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementState;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;

import java.util.Arrays;
import java.util.List;

public final class NeoHealthOnyxMeasurementPresenter {

    public NeoHealthOnyxMeasurementActivity view;
    public NeoHealthOnyxMeasurementState state;
    public ColorScheme colorProvider;
    public Navigator navigator;

    /**
     * An item is kept only on an exact string match with its type. Of the eleven type strings the
     * result screen converts, fat_mass, fat_free_mass, musclemass and bonemass_percent are not
     * listed here.
     */
    public static final List<String> supportedMetrics = Arrays.asList(
            "weight",
            "fat",
            "visceral",
            "muscle_perc",
            "daily_calorie_advice",
            "bonemass",
            "bodywater"
    );
}
