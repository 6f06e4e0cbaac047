/*
 * Carries an AccessActivity along with the ViewGroup container and AccessForm it is given. The
 * activity is passed to the ActivityModule constructor, and the container and form are exposed as
 * final public fields.
 */
package velrato.android.virtuagym.di;

import android.view.ViewGroup;

import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.common.structure.presentation.widget.access.AccessForm;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

public class AccessPresenter extends ActivityModule {
    private AccessActivity activity;

    public final ViewGroup container;
    public final AccessForm form;

    public AccessPresenter(AccessActivity activity, ViewGroup container, AccessForm form) {
        super(activity);
        this.activity = activity;
        this.container = container;
        this.form = form;
    }
}
