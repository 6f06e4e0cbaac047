/*
 * Handles a tap on the like button by first flipping the item's like state locally and redrawing
 * the row through the presenter, and only then sending the matching request. The request goes to
 * the social update API, or to the message API when the item came from a message. It is passed to
 * ResponseHandler.handleApiResponse with an AddLikeAction or RemoveLikeAction built on the same
 * item. The resulting subscription is stored in the presenter's subscriptions, with rebind and
 * error actions that also receive the presenter.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder;

import android.view.View;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.AddLikeAction;
import velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.RemoveLikeAction;
import velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.ResponseHandler;
import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.ActivityStreamItemPresenter;
import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.LikeErrorAction;
import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.LikeRebindAction;
import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.UnlikeErrorAction;
import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.UnlikeRebindAction;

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

        // The branch is chosen from the state before the tap: a liked item is unliked, and any
        // other item is liked.
        if (presenter.item.socialUpdate.isLiked) {
            ActivityStreamItem activityStreamItem = presenter.item.socialUpdate;
            activityStreamItem.unlike();
            // Rebinding before the request is sent makes the count and icon change at once,
            // without waiting for the server reply.
            presenter.bind(presenter.view, presenter.item);
            ResponseHandler likeInteractor = presenter.likeInteractor;
            int id = activityStreamItem.updateId;
            // Both APIs take the same updateId. The social update call is built first and replaced
            // only for message-derived items, so just one Single reaches the subscription.
            Single<TimestampedResponse> unlikeSingle = likeInteractor.socialUpdateApi.unlikeUpdate(id);
            // messages go through the message API instead
            if (activityStreamItem.derivedFromMessage) {
                unlikeSingle = likeInteractor.messageApi.unlikeMessage(id);
            }
            presenter.subscriptions.add(ResponseHandler.handleApiResponse(unlikeSingle, new AddLikeAction(activityStreamItem))
                    .subscribe(new UnlikeRebindAction<>(presenter),
                    new UnlikeErrorAction<>(presenter)));
        } else {
            ActivityStreamItem activityStreamItem = presenter.item.socialUpdate;
            activityStreamItem.like();
            presenter.bind(presenter.view, presenter.item);
            ResponseHandler likeInteractor = presenter.likeInteractor;
            int id = activityStreamItem.updateId;
            Single<TimestampedResponse> likeSingle = likeInteractor.socialUpdateApi.likeUpdate(id);
            // messages go through the message API instead
            if (activityStreamItem.derivedFromMessage) {
                likeSingle = likeInteractor.messageApi.likeMessage(id);
            }
            // Mirrors the unlike branch, pairing the like request with RemoveLikeAction and the
            // like rebind and error actions.
            presenter.subscriptions.add(ResponseHandler.handleApiResponse(likeSingle, new RemoveLikeAction(activityStreamItem))
                    .subscribe(new LikeRebindAction<>(presenter),
                    new LikeErrorAction<>(presenter)));
        }
    }

}
