/*
 * Binds one activity stream entry to a passive View. bind stores the item and view, then pushes
 * the social update's avatar, name, relative time, message, link, like and comment state into the
 * view. The action classes in this package read that stored pair through the static getters. The
 * rebind actions call bind again to redraw the entry, and the error actions show a toast. Likers
 * text arrives asynchronously and is tracked in subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter;

import android.net.Uri;
import android.text.format.DateUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.LikesTextFormatter;
import velrato.android.virtuagym.structure.presentation.widget.streamitem.likes.ResponseHandler;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import rx.subscriptions.CompositeSubscription;

/**
 * Fills one activity stream item view from its StreamItem. The navigator and both interactors are
 * assigned from outside and must be set before bind or openAuthorProfile run.
 */
public final class ActivityStreamItemPresenter {
    /**
     * Each bind of a collapsed item with likes adds one likers-text subscription here.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public StreamItem item;
    public Navigator navigator;
    public ResponseHandler likeInteractor;
    public LikesTextFormatter likersInteractor;
    public ActivityStreamItemPresenter.View view;

    /**
     * Used by the action classes to reach the current view and item; both return null until bind
     * has run.
     */
    public static final ActivityStreamItemPresenter.View getView(ActivityStreamItemPresenter presenter) {
        return presenter.view;
    }

    public static final StreamItem getItem(ActivityStreamItemPresenter presenter) {
        return presenter.item;
    }

    public interface View {
        void setImageUrl(String url);
        void setUserName(String userName);
        void setTimeText(String relativeTimeSpanString);
        void setMessageText(String text);
        void setLink(String linkTitle, String linkUrl);
        void setLikesCount(int likeCount);
        void showLiked();
        void hideLiked();
        void showCommentButton();
        void hideCommentButton();
        void setCommentsCount(int commentCount);
        void showToast(int messageResource);
        void showLikers();
        void showLikersText(String s);
        void hideLikers();
        void enableCard();
        void disableCard();
    }

    /**
     * The fields are overwritten first, so actions that read them later see this pair; each setter
     * call then takes its value from the item.
     */
    public final void bind(ActivityStreamItemPresenter.View view, StreamItem streamItem) {
        item = streamItem;
        this.view = view;

        view.setImageUrl(BaseApplication.getThumbnailUrl("activitystream/icon_xl", item.socialUpdate.userAvatar));
        view.setUserName(item.socialUpdate.userDisplayName);

        // timestamp is scaled by 1000 to milliseconds, so 1,700,000 seconds becomes 1,700,000,000
        // ms.
        long currentTimeMillis = System.currentTimeMillis();
        // timestamp is in seconds
        CharSequence relativeTimeSpan = DateUtils.getRelativeTimeSpanString(item.socialUpdate.timestamp * 1000L, currentTimeMillis, 0L, DateUtils.FORMAT_ABBREV_ALL);
        // A minimum resolution of 0 lets spans under a minute show in seconds; FORMAT_ABBREV_ALL
        // abbreviates the unit names.
        view.setTimeText(relativeTimeSpan.toString());

        view.setMessageText(item.socialUpdate.message);

        String linkTitle = item.socialUpdate.highlightedMessageText;
        String linkUrl = item.socialUpdate.highlightedMessageAppLink;
        // When the app link is not a known fitness path, setLink is not called at all for this
        // item.
        if (DeepLinkHandler.isKnownFitnessPath(Uri.parse(linkUrl))) {
            view.setLink(linkTitle, linkUrl);
        }

        if (item.socialUpdate.isLiked) {
            view.showLiked();
        } else {
            view.hideLiked();
        }

        view.setLikesCount(item.socialUpdate.likeCount);

        // Only expanded updates that allow comments get the comment button.
        if (item.socialUpdate.commentsAllowed && !item.isCollapsed) {
            view.showCommentButton();
        } else {
            view.hideCommentButton();
        }

        view.setCommentsCount(item.socialUpdate.commentCount);

        // Likers text is loaded only for a collapsed item with at least one like; for example,
        // collapsed with likeCount 3 subscribes, while expanded with 3 or collapsed with 0 hides
        // the row.
        if (!item.isCollapsed || item.socialUpdate.likeCount <= 0) {
            view.hideLikers();
        } else {
            // The built text goes to the view passed in here, not to a view set by a later bind.
            subscriptions.add(RxExtensionsKt.subscribeWithFunction(likersInteractor.buildLikesText(item), new LikersTextAction(view)));
        }

        // Options
        if (streamItem.isHighlighted) {
            // This reads the streamItem argument, the same object just stored in item.
            view.enableCard();
        } else {
            view.disableCard();
        }
    }

    /**
     * Needs a prior bind, since item is null until then. Opens the author's profile.
     */
    public final void openAuthorProfile() {
        navigator.openUserProfile(item.socialUpdate.userId);
    }
}
