/*
 * Receives the level picked in ActivityLevelPickerDialog and passes it straight to
 * NeohealthSettingHandler.handleActivityLevel, without touching the presenter or the view itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.ActivityLevelPickerDialog;

public final class ActivityLevelPickListener implements ActivityLevelPickerDialog.ActivityLevelListener {
    final SettingPresenter presenter;

    public ActivityLevelPickListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onActivityLevelSelected(ActivityLevel activityLevel) {
        NeohealthSettingHandler.handleActivityLevel(activityLevel);
    }


}
