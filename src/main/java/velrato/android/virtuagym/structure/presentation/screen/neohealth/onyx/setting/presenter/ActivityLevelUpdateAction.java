/*
 * Renders only the activity level of a reloaded model, then re-evaluates the measure button. It
 * uses the same label rule as ModelUpdateAction.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModel;

import rx.functions.Action1;

final class ActivityLevelUpdateAction implements Action1 {
    final ActivityLevelSaveAction saveAction;

    ActivityLevelUpdateAction(ActivityLevelSaveAction saveAction) {
        this.saveAction = saveAction;
    }

    @Override
    public final void call(final Object data) {
        SettingModel model = (SettingModel) data;
        // Reaches the presenter through the save action that created this instance.
        SettingPresenter presenter = saveAction.presenter;

        String activityLevelLabel;
        // Activity
        if (model.activityLevel != null) {
            activityLevelLabel = presenter.resources.getString(model.activityLevel.getActivityLevelResId());
        } else {
            // A dash stands for an unset level, as with the other labels.
            activityLevelLabel = "-";
        }
        presenter.view.setActivityLevelText(activityLevelLabel);

        ModelUpdateAction.updateMeasureButton(saveAction.presenter, model);
    }
}
