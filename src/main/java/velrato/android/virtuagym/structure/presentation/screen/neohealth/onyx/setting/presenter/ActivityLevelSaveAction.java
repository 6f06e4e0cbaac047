/*
 * Saves a chosen activity level, then refreshes the activity label from a freshly loaded model.
 * The new level is written before the reload, so the reload sees it. The reload subscription goes
 * into the presenter's CompositeSubscription. ActivityLevelUpdateAction renders the result and
 * ErrorLoggingAction receives any error.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModelLoader;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ActivityLevelSaveAction implements Action1 {
    final SettingPresenter presenter;

    public ActivityLevelSaveAction(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Object data) {
        // The raw Action1 receives Object, so any value other than an ActivityLevel or null throws
        // ClassCastException here.
        final ActivityLevel activityLevel = (ActivityLevel) data;
        CompositeSubscription subscriptions = presenter.subscriptions;
        SettingModelLoader modelLoader = presenter.modelLoader;
        // Both loadModel paths take the level from NeoHealthChecker.getDailyActivityLevel(), so
        // the displayed level is whatever that returns after this call.
        NeoHealthChecker.setDailyActivityLevel(activityLevel);
        // Adding the subscription to the presenter's composite means unsubscribing that composite
        // also stops this pending update.
        subscriptions.add(modelLoader.loadModel().subscribe(new ActivityLevelUpdateAction(this), new ErrorLoggingAction()));
    }
}
