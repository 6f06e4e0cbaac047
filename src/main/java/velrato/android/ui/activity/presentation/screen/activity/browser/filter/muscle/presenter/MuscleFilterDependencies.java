/*
 * Holds the objects the muscle-group filter screen shares: the tooltip manager is injected, while
 * the view and tooltip provider are assigned by the activity in its onCreate.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter;

import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupView;

import javax.inject.Inject;

public final class MuscleFilterDependencies {
    public FilterMuscleGroupView view;
    @Inject
    public TooltipManager tooltipManager;
    public TooltipManager.TooltipProvider tooltipProvider;
}
