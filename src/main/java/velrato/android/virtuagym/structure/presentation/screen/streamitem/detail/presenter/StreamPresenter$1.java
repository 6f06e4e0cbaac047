/*
 * Shows the given rows at once and starts loadItems, whose io work completes later and is shown by
 * ResultHandler. It then records a stream update screen event, so two showItems calls follow one
 * invocation.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.List;

import rx.functions.Action1;

public final class StreamPresenter$1 implements Action1<List<ListItem>> {
    final StreamPresenter presenter;

    public StreamPresenter$1(final StreamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<ListItem> items) {
        presenter.loadItems();
        presenter.view.showItems(items);
        presenter.analytics.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.STREAM_UPDATE));
    }
}
