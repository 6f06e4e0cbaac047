package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.ui.dialog.GenderPickerDialog;

/**
 * Stores the picked gender as the user's gender.
 */
public final class NeoHealthGoSettingsPresenter$6 implements GenderPickerDialog.OnGenderSelectedListener {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$6(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onGenderSelected(Gender gender) {
        UserProfile.setGender(gender);
        presenter.updateGender();
        presenter.updateSyncButton();
    }
}
