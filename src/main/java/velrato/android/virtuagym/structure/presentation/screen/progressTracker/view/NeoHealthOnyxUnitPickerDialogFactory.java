/*
 * Supplies the body metric dialog factory with the banner picker dialog; activity must be set
 * before createInputDialog runs, since it goes straight into the dialog constructor.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.support.v4.app.FragmentActivity;

import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory;
import velrato.android.common.ui.dialog.PickerDialog;

public final class NeoHealthOnyxUnitPickerDialogFactory extends BodyMetricDialogFactory {

    public FragmentActivity activity;

    @Override
    public final PickerDialog createInputDialog() {
        return new NeoHealthOnyxUnitPickerDialog(activity);
    }
}
