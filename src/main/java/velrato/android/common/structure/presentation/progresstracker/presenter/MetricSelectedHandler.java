/*
 * Reacts to a metric-selected event by opening the value dialog for the current definition. It
 * casts the payload to a BodyMetric and builds the dialog through the presenter. It pre-fills the
 * metric's value when one was given and attaches an UpdateMetricListener, so confirming saves
 * against that metric. A definition the dialog factory rejects is only printed, and no dialog is
 * shown.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory;
import velrato.android.common.ui.dialog.FloatDialog;

import rx.functions.Action1;

final class MetricSelectedHandler implements Action1 {
    final ProgressTrackerPresenter presenter;

    MetricSelectedHandler(ProgressTrackerPresenter progressTrackerPresenter) {
        this.presenter = progressTrackerPresenter;
    }

    @Override
    public final void call(Object obj) {
        // Any payload that is not a BodyMetric makes this cast throw ClassCastException.
        BodyMetric bodyMetric = (BodyMetric) obj;
        try {
            BodyMetricDefinition definition = this.presenter.interactor.definitionProvider.getDefinition();
            FloatDialog dialog = this.presenter.createDialog(definition);
            if (bodyMetric != null) {
                dialog.setValue(BodyMetricCalculator.getValue(bodyMetric, definition));
            }
            dialog.setListener(new UpdateMetricListener(this.presenter, bodyMetric));
            this.presenter.view.showDialog(dialog);
        } catch (BodyMetricDialogFactory.InvalidBodyMetricDefinition e) {
            e.printStackTrace();
        }
    }
}
