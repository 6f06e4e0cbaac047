/*
 * Saves a chosen Length through UserProfile.setLength, then reloads the model and shows the new
 * height through HeightUpdateAction. The reload goes into the presenter's subscriptions and errors
 * go to ErrorLoggingAction.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModelLoader;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class HeightSaveAction implements Action1 {
    final SettingPresenter presenter;

    public HeightSaveAction(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Object data) {
        final Length length = (Length) data;
        CompositeSubscription subscriptions = presenter.subscriptions;
        SettingModelLoader modelLoader = presenter.modelLoader;
        // When a coach client is selected, the loader reads height from preferences, not from this
        // profile value.
        UserProfile.setLength(length);
        subscriptions.add(modelLoader.loadModel().subscribe(new HeightUpdateAction(this), new ErrorLoggingAction()));

    }
}
