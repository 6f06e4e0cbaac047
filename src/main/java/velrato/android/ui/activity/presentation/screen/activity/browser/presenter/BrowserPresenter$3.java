/*
 * An Rx action that takes a refreshed list of browser items, sets each item's selected state from
 * the presenter's selected list, and passes the list to the view's updateExercises.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserItem;

import java.util.List;

import rx.functions.Action1;

/**
 * Marks the selected items in a new result list and updates the view with it.
 */
public final class BrowserPresenter$3 implements Action1 {
    final BrowserPresenter presenter;

    public BrowserPresenter$3(BrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        List<ActivityBrowserItem> items = (List<ActivityBrowserItem>) o;
        for (ActivityBrowserItem activity : items) {
            // contains compares items with ActivityBrowserItem.equals, so a newly loaded item
            // counts as picked only if it equals a kept one.
            if (presenter.selected.contains(activity)) {
                activity.select();
            } else {
                activity.deselect();
            }
        }

        presenter.view.updateExercises(items);
    }
}
