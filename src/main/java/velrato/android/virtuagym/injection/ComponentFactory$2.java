package velrato.android.virtuagym.injection;

import android.content.Context;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.config.SettingsStore;

/**
 * The app's primary colour for the domain graph: the primary club's bar colour, else the brand's.
 */
public final class ComponentFactory$2 implements SettingsStore {

    private final Context context;

    public ComponentFactory$2(Context context) {
        this.context = context;
    }

    @Override
    public int getColor() {
        return BaseApplication.getActionBarColor(context);
    }
}
