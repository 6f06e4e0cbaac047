package velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder;

import android.view.View;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.card.socialupdate.interactor.LikeInteractor;
import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.ActivityStreamItemPresenter;

import rx.Single;

/**
 * Click listener for the like button of an item in the social update stream.
 */
class LikeClickListener implements View.OnClickListener {

    SocialUpdateViewHolder viewHolder;

    LikeClickListener(SocialUpdateViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        ActivityStreamItemPresenter presenter = viewHolder.getPresenter();

        // Optimistic update. The local item is flipped and the row rebound before the request is
        // built, so the icon and count change at once. The server outcome is then handled by the
        // rebind and error actions.
        if (presenter.item.socialUpdate.isLiked) {
            ActivityStreamItem activityStreamItem = presenter.item.socialUpdate;
            activityStreamItem.unlike();
            // Rebinding after unlike() makes the presenter redraw the icon and count from the
            // changed item.
            presenter.bind(presenter.view, presenter.item);
            LikeInteractor likeInteractor = presenter.likeInteractor;
            int id = activityStreamItem.id;
            // The social update requester is the default. For message items it is replaced before
            // subscribing, and only the replacement is subscribed.
            Single<TimestampedResponse> unlikeSingle = likeInteractor.mSocialUpdateRequester.unlike(id);
            // messages go through the message API instead
            if (activityStreamItem.isMessage) {
                unlikeSingle = likeInteractor.mMessageRequester.unlike(id);
            }
            // The subscription is added to the presenter's subscriptions, so the presenter tracks
            // it instead of this listener.
            presenter.subscriptions.add(LikeInteractor.handleResponse(unlikeSingle, new LikeInteractor.UnlikeResultHandler(activityStreamItem))
                    .subscribe(new ActivityStreamItemPresenter.UnlikeRebindAction<>(presenter),
                    new ActivityStreamItemPresenter.UnlikeErrorAction<>(presenter)));
        } else {
            ActivityStreamItem activityStreamItem = presenter.item.socialUpdate;
            activityStreamItem.like();
            presenter.bind(presenter.view, presenter.item);
            LikeInteractor likeInteractor = presenter.likeInteractor;
            int id = activityStreamItem.id;
            Single<TimestampedResponse> likeSingle = likeInteractor.mSocialUpdateRequester.like(id);
            // messages go through the message API instead
            if (activityStreamItem.isMessage) {
                likeSingle = likeInteractor.mMessageRequester.like(id);
            }
            presenter.subscriptions.add(LikeInteractor.handleResponse(likeSingle, new LikeInteractor.LikeResultHandler(activityStreamItem))
                    .subscribe(new ActivityStreamItemPresenter.LikeRebindAction<>(presenter),
                    new ActivityStreamItemPresenter.LikeErrorAction<>(presenter)));
        }
    }

}
