/*
 * Holds what the total activity statistics panel needs: a distance unit, a distance converter, and
 * the view it writes to. It also declares that view's setters, which take preformatted text except
 * the label setter, which takes a string resource id. All three fields are public and assigned
 * from outside; ActivityStatisticsTotalView sets view to itself after injection.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal;

import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.domain.units.DistanceConverter;

public final class ActivityStatisticsTotalPresenter {

    public DistanceUnit distanceUnit;
    public DistanceConverter distanceConverter;

    public ActivityStatisticsTotalPresenterView view;

    public interface ActivityStatisticsTotalPresenterView {

        void setCaloriesBurned(String valueText);

        void setMinutesOfExercise(String valueText);

        void setFitnessPoints(String valueText);

        void setTotalTraveled(String valueText);

        void setTotalTraveledLabelText(int resId);
    }
}
