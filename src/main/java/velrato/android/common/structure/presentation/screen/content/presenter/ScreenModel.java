package velrato.android.common.structure.presentation.screen.content.presenter;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.screen.content.view.ScreenView;

/**
 * Plain holder of a color scheme and the screen view, both public and set from outside.
 */
public final class ScreenModel {

    public ColorScheme colorScheme;

    public ScreenView view;
}
