package velrato.android.virtuagym.injection;

import android.content.Context;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.config.ColorScheme;

/**
 * The app's accent colour for the domain graph: the primary club's accent colour, else the
 * brand's.
 */
public final class ComponentFactory$1 implements ColorScheme {

    private final Context context;

    public ComponentFactory$1(Context context) {
        this.context = context;
    }

    @Override
    public int getColor() {
        return BaseApplication.getAccentColor(context);
    }
}
