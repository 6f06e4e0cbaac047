/*
 * Saves a chosen gender through UserProfile.setGender, then reloads the model and renders it with
 * GenderUpdateAction. The reload subscription is kept in the presenter's CompositeSubscription,
 * and errors go to ErrorLoggingAction.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModelLoader;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class GenderSaveAction implements Action1 {
    final SettingPresenter presenter;

    public GenderSaveAction(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Object data) {
        final Gender gender = (Gender) data;
        CompositeSubscription subscriptions = presenter.subscriptions;
        SettingModelLoader modelLoader = presenter.modelLoader;
        // Written before the reload; when a coach client is selected, the loader takes gender from
        // the client profile instead.
        UserProfile.setGender(gender);
        subscriptions.add(modelLoader.loadModel().subscribe(new GenderUpdateAction(this), new ErrorLoggingAction()));
    }
}
