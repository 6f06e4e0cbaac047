/*
 * Holds the state that the cardio dialog listeners in this package read and update: the
 * ActivitySummary model, the view, the distance and speed units and the calorie calculator. Fields
 * marked @Inject are filled by dependency injection. Its own methods format elapsed time for the
 * main stat, dismiss the edit tooltip and decide whether an edit dialog may open, based on whether
 * the activity has an external origin.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;
import android.text.format.DateUtils;

import javax.inject.Inject;

import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.core.ui.R;
import velrato.android.library.neohealth.domain.model.pulse.PulseScale;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.ui.activity.playback.PlaylistEvents;

public final class ActivityCardioPresenter {
    /**
     * Groups Rx subscriptions so they can all be unsubscribed in one call.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Unit used when listeners build a new Speed from picker input or reset speed to zero.
     */
    public SpeedUnit speedUnit;
    @Inject
    public PulseScale deviceModel;
    @Inject
    public ResourceProvider resources;
    public NeoHealthGoDevice device;
    public PlaylistEvents playlistEvents;
    @Inject
    public TooltipManager tooltipManager;
    public ActivityCardioDataView view;
    @Inject
    public DialogFactory dialogHelper;
    @Inject
    public ActivityCalorieCalculator statsCalculator;
    @Inject
    public UserProfile session;
    /**
     * Unit used when listeners build a new Distance from picker input or reset distance to zero.
     */
    public DistanceUnit distanceUnit;
    public ColorScheme colorScheme;
    /**
     * The activity being edited; the dialog listeners change it in place and then rebind the view
     * from it.
     */
    public ActivitySummary model;
    @Inject
    public CardioDataBus cardioDataBus;

    public final void updateStatValue(Duration duration) {
        // formatElapsedTime renders seconds as MM:SS or H:MM:SS, so 3725 becomes 1:02:05.
        view.setMainStatValueText(DateUtils.formatElapsedTime(duration.totalSeconds()));
    }

    final void trackEditScreen() {
        tooltipManager.dismissTooltip("activity_player_edit_cardio");
    }

    final void showEditDialog(Dialog dialog) {
        // An activity with an external origin is not editable here. A warning dialog is shown
        // instead, and both the requested dialog and the refresh are skipped.
        if (model.hasExternalOrigin()) {
            ActivityCardioDataView.showDialog(dialogHelper.createMessageDialog(R.string.warning, R.string.activity_player_edit_external_activity_warning));
            return;
        }
        ActivityCardioDataView.showDialog(dialog);
        // Refresh is signalled only after the edit dialog has been shown.
        CardioDataBus.notifyRefresh();
    }
}
