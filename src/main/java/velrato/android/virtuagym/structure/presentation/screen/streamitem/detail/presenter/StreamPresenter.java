/*
 * Drives a stream item detail screen. loadItems picks sources for the update and its comments by
 * the view's item type. It saves a fetched update to a table, zips both into a StreamResult on an
 * io thread, and hands the result to ResultHandler on the main thread. ErrorHandler logs load
 * failures and stops the refresh indicator, while ResponseHandler reacts to a comment send
 * response and reloads the items on success. The view, loader, navigator and analytics are public
 * fields that must be set before loadItems runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter;

import android.os.Handler;
import android.support.annotation.Nullable;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.domain.model.comment.Comment;
import velrato.android.common.structure.domain.model.message.Message;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.DetailEvents;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.CommentHolder;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemLoader;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public final class StreamPresenter {

    public AnalyticsTracker analytics;
    public DetailEvents events;
    public Navigator navigator;
    /**
     * This is created eagerly, so loadItems can add to it without any setup. Unsubscribing it
     * cancels every load started so far.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public StreamView view;
    public CommentHolder commentHolder;
    public StreamItemLoader loader;

    /**
     * For example, type MESSAGE with itemId 42 fetches message 42, converts it with
     * toActivityStreamItem(true), and pairs it with getMessageComments(42). Each call starts a new
     * load, and any earlier loads stay in subscriptions.
     */
    public final void loadItems() {
        final StreamItemLoader loader2 = loader;
        StreamItem.Type type = view.getItemType();
        int itemId = view.getItemId();

        // The update Single emits null unless the type is MESSAGE or SOCIAL_UPDATE.
        Single<ActivityStreamItem> item =
                ScalarSynchronousSingle.create((ActivityStreamItem)null);
        if (type == StreamItem.Type.MESSAGE) {
            item = loader2.messageApi.getMessage(itemId).map(new Func1<Message, ActivityStreamItem>() {
                @Override
                public final ActivityStreamItem call(Message message) {
                    Message it = message;
                    return it.toActivityStreamItem(true);
                }
            });
        } else if (type == StreamItem.Type.SOCIAL_UPDATE && loader2.hasLinkedMessage()) {
            item = loader2.messageApi.getMessage(loader2.item.socialUpdate.messageId.intValue()).map(new Func1<Message, ActivityStreamItem>() {
                @Override
                public final ActivityStreamItem call(Message message) {
                    Message message2 = message;
                    StreamItem streamItem = loader2.item;

                    ActivityStreamItem socialUpdate = streamItem.socialUpdate;
                    String text = message2.text;
                    socialUpdate.detailText = text;
                    return socialUpdate;
                }
            });
        } else if (type == StreamItem.Type.SOCIAL_UPDATE) {
            item = loader2.socialUpdateApi.fetchUpdate(itemId);
        }
        // Each chosen update goes through UpdateSaver, so it is written to the table before it
        // reaches the combiner.
        Single<ActivityStreamItem> savedUpdate = item.flatMap(loader2.new UpdateSaver());
        // When an update is already held and has no linked message, the held object is used
        // directly. The fetch-and-save chain built above is then never subscribed, so it does not
        // run.
        if (loader2.item != null && !loader2.hasLinkedMessage()) {
            savedUpdate = ScalarSynchronousSingle.create(loader2.item.socialUpdate);
        }

        // Comments stay null for any type other than MESSAGE or SOCIAL_UPDATE. Only the id from
        // the view is used here, even for a social update with a linked message.
        Single<List<Comment>> comments = ScalarSynchronousSingle.create((List<Comment>) null);
        if (type == StreamItem.Type.MESSAGE) {
            comments = loader2.commentApi.getMessageComments(itemId);
        } else if (type == StreamItem.Type.SOCIAL_UPDATE) {
            comments = loader2.commentApi.getUpdateComments(itemId);
        }

        // ItemsCombiner pairs the update with a comment list. An empty ArrayList is supplied
        // through onErrorResumeNext alongside the fetched comments.
        Single<StreamItemLoader.StreamResult> result =
                Single.zip(savedUpdate, comments.onErrorResumeNext(ScalarSynchronousSingle.create((List<Comment>) new ArrayList<Comment>())),
                        loader2.new ItemsCombiner());

        // Fetching and saving run on the io scheduler, and both handlers run on the Android main
        // thread, where view calls are made.
        Subscription subscription = result.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultHandler(), new ErrorHandler());
        this.subscriptions.add(subscription);
    }

    /**
     * Only load failures reach this handler. It casts the incoming object to Throwable and routes
     * it through reportError.
     */
    public final class ErrorHandler extends ErrorLoggingAction {
        @Override
        public final void call(Object obj) {
            Throwable e = (Throwable) obj;
            reportError(e);
        }

        @Override
        public final void reportError(Throwable e) {
            super.reportError(e);
            // The superclass logs first, and then the refresh spinner stops, so a failed load does
            // not leave it spinning.
            view.stopRefreshing();
        }
    }

    /**
     * Handles the outcome of sending. Success reloads the items, hides the keyboard, clears the
     * input, and scrolls to the bottom 500 ms later. Failure only shows an error.
     */
    public final class ResponseHandler implements Action1<TimestampedResponse> {
        @Override
        public final void call(TimestampedResponse obj) {
            TimestampedResponse response = obj;
            // The button is re-enabled for both outcomes, before success or failure is checked.
            view.enableSendButton();
            if (response.isSuccess()) {
                loadItems();

                view.hideKeyboard();
                view.clearInput();

                // A no-argument Handler binds to the calling thread's Looper, so this must run on
                // a thread that has one, such as the main thread.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        view.scrollToBottom();
                    }
                };
                handler.postDelayed(runnable, 500L);
            } else {
                view.showCommentError();
            }
        }
    }

    /**
     * commentsAllowed chooses between showCommentInput and hideCommentInput.
     */
    private final class ResultHandler implements Action1<StreamItemLoader.StreamResult> {

        @Override
        public void call(StreamItemLoader.StreamResult result) {
            // Rows are shown before the comment input is toggled, and refreshing stops last.
            view.showItems(result.items);
            if (result.commentsAllowed) {
                view.showCommentInput();
            } else {
                view.hideCommentInput();
            }
            view.stopRefreshing();
        }
    }

    public interface StreamView {

        int getItemId();

        void disableSendButton();

        void stopRefreshing();

        void hideKeyboard();

        void clearInput();

        StreamItem.Type getItemType();

        void showItems(List<ListItem> items);

        /**
         * This can return null. The presenter shown here reads its item from the loader, not from
         * this method.
         */
        @Nullable
        StreamItem getItem();

        String getText();

        void scrollToBottom();

        void enableSendButton();

        void hideCommentInput();

        void showCommentError();

        void showCommentInput();
    }
}
