package velrato.android.common.structure.presentation.screen.content.view;

import velrato.android.common.structure.domain.config.ColorScheme;

/**
 * A view that shows a ColorScheme item, shows an error message and can refresh.
 */
public interface ScreenView {

    void showItem(ColorScheme item);

    void showError(String errorMessage);

    void refresh();
}
