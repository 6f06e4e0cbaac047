/*
 * Shows the reloaded gender as its localized name, or a dash when the gender is null, then
 * re-evaluates the measure button from the same model.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModel;

import rx.functions.Action1;

final class GenderUpdateAction implements Action1 {
    final GenderSaveAction saveAction;

    GenderUpdateAction(GenderSaveAction saveAction) {
        this.saveAction = saveAction;
    }

    @Override
    public final void call(final Object data) {
        // The raw Action1 receives Object; anything other than a SettingModel throws
        // ClassCastException here.
        SettingModel model = (SettingModel) data;
        String genderLabel;
        // Gender
        SettingPresenter presenter = saveAction.presenter;

        if (model.gender != null) {
            genderLabel = presenter.resources.getString(model.gender.getNameResId());
        } else {
            genderLabel = "-";
        }
        presenter.view.setGenderText(genderLabel);
        ModelUpdateAction.updateMeasureButton(saveAction.presenter, model);

    }
}
