/*
 * Saves a picked birth date through UserProfile.setBirthdate, then reloads the model and shows the
 * result through BirthdayUpdateAction. The reload is added to the presenter's subscriptions and
 * any error goes to ErrorLoggingAction.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModelLoader;

import java.util.Calendar;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class BirthdaySaveAction implements Action1 {
    final SettingPresenter presenter;

    public BirthdaySaveAction(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Object data) {
        final Calendar calendar = (Calendar) data;
        CompositeSubscription subscriptions = presenter.subscriptions;
        SettingModelLoader modelLoader = presenter.modelLoader;
        // Written before the reload, so the loader's profile branch reads the new date; the
        // coach-client branch reads the client's own dateOfBirth field instead.
        UserProfile.setBirthdate(calendar);
        subscriptions.add(modelLoader.loadModel().subscribe(new BirthdayUpdateAction(this), new ErrorLoggingAction()));
    }


}
