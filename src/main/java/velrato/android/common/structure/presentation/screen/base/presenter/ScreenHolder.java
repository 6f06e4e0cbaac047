package velrato.android.common.structure.presentation.screen.base.presenter;

import velrato.android.common.structure.presentation.screen.base.model.ScreenShell;
import velrato.android.common.structure.presentation.screen.base.view.ScreenCallbacks;

/**
 * Pairs a shell with its screen callbacks in two public, mutable fields that other code sets.
 */
public final class ScreenHolder {

    public ScreenShell shell;
    public ScreenCallbacks callbacks;
}
