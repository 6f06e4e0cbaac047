/*
 * Holds the collaborators that the pulse settings activity and MaxHeartRateDialogListener reach
 * through public fields, and has no logic of its own. The activity sets view in onCreate before
 * any other use, then reads colorScheme, navigator and dialogFactory from here.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.presenter;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.domain.model.pulse.PulseScale;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view.PulseSettingsView;
import velrato.android.virtuagym.structure.presentation.widget.dialog.ActivityDialogFactory;

/**
 * Presenter for the Neo Health Pulse settings screen.
 */
public final class NeoHealthPulseSettingsPresenter {

    public Navigator navigator;

    public ActivityDialogFactory dialogFactory;
    public DialogFactory commonDialogFactory;

    public ColorScheme colorScheme;
    public UserProfile userProfile;

    public PulseScale pulseScale;

    public PulseSettingsView view;

    public NeoHealthPulseSettingsPresenter() { }


}
