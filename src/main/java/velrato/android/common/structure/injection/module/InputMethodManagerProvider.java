package velrato.android.common.structure.injection.module;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Provider;

/**
 * The system input method manager, for showing and hiding the soft keyboard.
 */
public final class InputMethodManagerProvider implements Provider<InputMethodManager> {

    private final AppModule module;

    public InputMethodManagerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public InputMethodManager get() {
        return (InputMethodManager) module.context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
