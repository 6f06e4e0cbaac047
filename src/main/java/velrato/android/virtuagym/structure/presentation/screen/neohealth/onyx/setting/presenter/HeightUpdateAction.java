/*
 * Copies the loader's precomputed height text to the view unchanged, then re-evaluates the measure
 * button; no dash is used when the text is missing.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModel;

import rx.functions.Action1;

final class HeightUpdateAction implements Action1<SettingModel> {
    final HeightSaveAction saveAction;

    HeightUpdateAction(HeightSaveAction saveAction) {
        this.saveAction = saveAction;
    }

    @Override
    public final void call(final SettingModel model) {
        // Height
        saveAction.presenter.view.setHeightText(model.heightLabel);
        ModelUpdateAction.updateMeasureButton(saveAction.presenter, model);
    }
}
