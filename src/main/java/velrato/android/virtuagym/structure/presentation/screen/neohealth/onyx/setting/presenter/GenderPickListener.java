/*
 * Forwards the gender chosen in GenderPickerDialog to NeohealthSettingHandler.handleGender,
 * without changing the view or the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler;

public final class GenderPickListener implements GenderPickerDialog.OnGenderSelectedListener {
    final SettingPresenter presenter;

    public GenderPickListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onGenderSelected(Gender gender) {
        NeohealthSettingHandler.handleGender(gender);
    }
}
