package velrato.android.common.structure.injection.module;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * The view module of the view injectors: the context of the view that is injected, and the
 * activity that shows it.
 */
public final class ViewHelper {

    public final Context context;

    public ViewHelper(View view) {
        this.context = view.getContext();
    }

    /**
     * The activity the view's context belongs to, unwrapping context wrappers such as a themed
     * context; null when the view is not shown in an activity.
     */
    public final Activity getActivity() {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
