/*
 * Represents one activity definition as a list item, fixing the other ActivityListItem flags to
 * false or null and keeping the id so that equality compares ids only.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.query;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;

public final class ActivityBrowserItem extends ActivityListItem {
    public long activityId;

    public ActivityBrowserItem(long activityId, String url, int defaultDrawableRes, String title, String subtitle, boolean locked) {
        super(activityId, url, defaultDrawableRes, title, subtitle, false, null, false, false, locked, false);
        this.activityId = activityId;
    }

    /**
     * Items with the same id are equal even when title, thumbnail or locked state differ.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ActivityBrowserItem ? ((ActivityBrowserItem) obj).activityId == this.activityId : false;
    }
}
