/*
 * Presents one page of activity detail. bindActivity pushes a summary into the view and sets the
 * metadata editing and detail states from the view's own flags, while SaveActivityAction writes a
 * summary's workout through ActivityInstanceWriter. Collaborators are public fields set from
 * outside, so view must be set before bindActivity runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.presenter;

import velrato.android.common.structure.data.rx.IgnoringSubscriber;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.model.DetailPageModel;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.view.ActivityDetailPageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class DetailPagePresenter {

    public DetailPageModel model;
    public ActivityDetailPageView view;
    public CardioDataBus cardioWidget;
    public StrengthSetEvents strengthWidget;

    /**
     * Created along with the presenter, so it is never null when subscriptions are added.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public final class SaveActivityAction implements Action1<ActivitySummary> {
        @Override
        public final void call(ActivitySummary summary) {
            // update is called statically with the summary's workout; results are observed on the
            // main thread and handed to IgnoringSubscriber, and nothing is returned to the caller.
            ActivityInstanceWriter.update(summary.workout).observeOn(AndroidSchedulers.mainThread()).subscribe(new IgnoringSubscriber());
        }
    }

    /**
     * Metadata is shown first, then editing is enabled unless the page is read-only, and the details
     * follow areWeightsEditable().
     */
    final void bindActivity(ActivitySummary summary) {
        view.showMetadata(summary);

        if (!view.isReadOnly()) {
            view.enableMetadataEditing();
        } else {
            view.disableMetadataEditing();
        }

        if (view.areWeightsEditable()) {
            view.enableMetadataDetails();
        } else {
            view.disableMetadataDetails();
        }
    }
}
