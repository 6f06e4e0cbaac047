/*
 * Builds the edit dialog for a body metric definition, chosen by unit type. Dimensionless, weight
 * and length metrics get a free float input when the picker step is exactly 0.01F, and a stepping
 * PickerDialog otherwise. Duration metrics get a DurationPickerDialog. Each dialog is titled from
 * bodymetrics_edit with the definition name. Any other unit type raises the checked
 * InvalidBodyMetricDefinition, which createDialog rethrows without declaring it. context must be
 * set before use.
 */
package velrato.android.common.structure.presentation.progresstracker.view;

import android.content.Context;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.ui.dialog.FloatDialog;
import velrato.android.common.ui.dialog.FloatInputDialog;
import velrato.android.common.ui.dialog.PickerDialog;
import velrato.android.common.ui.dialog.duration.DurationPickerDialog;
import velrato.android.common.ui.picker.Increment;
import velrato.android.library.common.R;

public class BodyMetricDialogFactory {
    public Context context;
    public ColorScheme colorScheme;
    public BodyMetricDataMapper bodyMetricDataMapper;
    public BodyMetricCalculator bodyMetricCalculator;

    /**
     * The picker branch of createDialog builds its dialog through this method.
     */
    public PickerDialog createInputDialog() {
        return new PickerDialog(this.context);
    }

    public final FloatDialog createDialog(final BodyMetricDefinition definition) {
        try {
            switch (definition.unitType) {
                case DIMENSION_LESS:
                case WEIGHT:
                case LENGTH:
                    // Exact float comparison: a step of 0.01F picks free input, while e.g. 0.1F
                    // picks a picker with that increment.
                    if (definition.pickerSettings.amount == 0.01F) {
                        FloatInputDialog floatInputDialog = new FloatInputDialog(this.context);
                        floatInputDialog.unit = BodyMetricCalculator.getLabel(definition);
                        // The cast truncates toward zero, e.g. a maxValue of 300.9 becomes 300.
                        floatInputDialog.maxValue = (int) definition.maxValue;
                        floatInputDialog.setTitle(this.context.getString(R.string.bodymetrics_edit, new Object[] {definition.name}));
                        return floatInputDialog;
                    } else {
                        PickerDialog pickerDialog = this.createInputDialog();
                        pickerDialog.label = BodyMetricCalculator.getLabel(definition);
                        pickerDialog.maxValue = (int) definition.maxValue;
                        pickerDialog.setIncrement(Increment.of(definition.pickerSettings.amount));
                        pickerDialog.setTitle(this.context.getString(R.string.bodymetrics_edit, new Object[] {definition.name}));
                        return pickerDialog;
                    }
                case DURATION:
                    DurationPickerDialog durationPickerDialog = new DurationPickerDialog(this.context);
                    durationPickerDialog.setTitle(this.context.getString(R.string.bodymetrics_edit, new Object[] {definition.name}));
                    return durationPickerDialog;
                default:
                    // Unit types not listed above end up here.
                    throw new BodyMetricDialogFactory.InvalidBodyMetricDefinition(definition);
            }
        } catch (Throwable throwable) {
            // Runtime failures from building a dialog pass through unchanged; the checked
            // exception escapes without a throws clause, and "throw" satisfies the compiler that
            // no value is missing.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is rethrown as is and this method
        // never returns normally.
        throw (T) throwable;
    }

    /**
     * Non-static inner class, so each instance is created through an enclosing factory; the
     * message names the definition key.
     */
    public class InvalidBodyMetricDefinition extends Exception {
        public InvalidBodyMetricDefinition(final BodyMetricDefinition definition) {
            super("Invalid BodyMetricDefinition type : " + definition.key);
        }
    }
}
