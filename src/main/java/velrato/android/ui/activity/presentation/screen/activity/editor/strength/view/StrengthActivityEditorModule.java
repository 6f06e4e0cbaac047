/*
 * A Dagger module that returns the view given to its constructor whenever the graph asks for one.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the editor screen as the view of StrengthActivityEditorPresenter.
 */
@Module
public final class StrengthActivityEditorModule {
    private final StrengthActivityEditorView view;

    public StrengthActivityEditorModule(StrengthActivityEditorView view) {
        this.view = view;
    }

    @Provides
    public StrengthActivityEditorView provideView() {
        // This is the same stored instance on every call, even though the method is unscoped.
        return view;
    }
}
