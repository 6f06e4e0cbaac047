package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import android.app.Activity;

import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserItem;

import rx.functions.Action1;

/**
 * Tracks every selected activity and closes the browser with an OK result.
 */
public final class BrowserPresenter$2 implements Action1 {
    final BrowserPresenter presenter;

    public BrowserPresenter$2(BrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // Sends one ACTIVITY_ADD event per selected item, labelled with its title (which a
        // browser item keeps in thumbUrl), then one
        // ACTIVITY_ADD_MULTIPLE event with the count as text, e.g. three picks give "3".
        for (ActivityBrowserItem item : presenter.selected) {
            presenter.tracker.trackEvent(new ActionAnalyticsEvent(ActionEventName.ACTIVITY_ADD, item.thumbUrl));
        }

        String countString = String.valueOf(presenter.selected.size());
        presenter.tracker.trackEvent(new ActionAnalyticsEvent(ActionEventName.ACTIVITY_ADD_MULTIPLE, countString));

        // The result intent is null, so the caller receives only RESULT_OK and no selected items.
        presenter.view.finishWithResult(Activity.RESULT_OK, null);
    }
}
