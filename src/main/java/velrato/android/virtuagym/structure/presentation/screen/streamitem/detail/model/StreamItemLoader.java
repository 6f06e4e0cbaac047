/*
 * Holds the data sources and the current item for a stream detail screen, and supplies the pieces
 * its presenter chains together. UpdateSaver writes a fetched update through TableReplace and then
 * passes that same update on. ItemsCombiner turns an update and its comments into a StreamResult
 * of rows plus the commentsAllowed flag. hasLinkedMessage tells whether the held item points to a
 * message, which decides where the presenter gets the update's text. All fields are public and are
 * assigned from outside before use.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model;

import velrato.android.common.structure.domain.api.comment.service.CommentService;
import velrato.android.common.structure.domain.api.message.repository.MessageRepository;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;
import velrato.android.common.structure.domain.db.activity.ActivityPreviewsQuery;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.domain.model.comment.Comment;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.domain.sync.TableDataSource;
import velrato.android.virtuagym.structure.domain.sync.impl.TableReplace;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;
import rx.functions.Func2;
import rx.functions.Func1;

public final class StreamItemLoader {

    public SocialUpdateRepository socialUpdateApi;
    public MessageRepository messageApi;
    public CommentService commentApi;
    public ActivityPreviewsQuery database;
    public TableDataSource repository;
    public StreamItem item;

    public boolean hasLinkedMessage() {
        // Returns false when no item is held, or when its messageId is null or not positive (for
        // example 0 or -1). Once item is set, item.socialUpdate is dereferenced without a check,
        // so it must be non-null.
        return item != null && item.socialUpdate.messageId != null && item.socialUpdate.messageId.intValue() > 0;
    }

    /**
     * Replaces the table rows with a one-element list holding the update. When that query emits
     * its count, this emits the original update instead, so the chain continues with the data
     * rather than the number.
     */
    public final class UpdateSaver implements Func1<ActivityStreamItem, Single<ActivityStreamItem>> {

        @Override
        public Single<ActivityStreamItem> call(ActivityStreamItem socialUpdate) {
            final ActivityStreamItem activityStreamItem = socialUpdate;
            List<ActivityStreamItem> streamItems = Arrays.asList(socialUpdate);
            return new TableReplace(streamItems).query().map(new Func1<Integer, ActivityStreamItem>() {
                @Override
                public ActivityStreamItem call(Integer replacedItems) {
                    return activityStreamItem;
                }
            });
        }
    }

    /**
     * The update always comes first, and its comments follow only when it allows comments. Such an
     * update needs a non-null comment list. A null update gives an empty list.
     */
    public final class ItemsCombiner implements Func2<ActivityStreamItem, List<Comment>, StreamResult> {
        @Override public StreamResult call(ActivityStreamItem socialUpdate, List<Comment> comments) {
            List<ListItem> items = new ArrayList<>();
            if (socialUpdate != null) {
                items.add(createItem(socialUpdate));
                //add comments
                if(socialUpdate.commentsAllowed) {
                    for (Comment comment : comments) {
                        items.add(new CommentItem(comment.id, comment.text, comment.userId, comment.userName, comment.userImageId, comment.timestamp));
                    }
                }
            }
            // The result's commentsAllowed is false when there is no update.
            return new StreamResult(items, socialUpdate != null && socialUpdate.commentsAllowed);
        }
    }

    /**
     * Both ItemsCombiner and StreamItemLoader$1 build the update row here with the same false and
     * true flags, so the row is created identically in both paths.
     */
    public static StreamItem createItem(ActivityStreamItem socialUpdate) {
        return new StreamItem(socialUpdate, false, true);
    }

    /**
     * Carries the rows in display order and the flag ResultHandler uses to show or hide comment
     * input. As a non-static inner class, it can only be created through a StreamItemLoader
     * instance.
     */
    public final class StreamResult {
        public final List<ListItem> items;
        public final boolean commentsAllowed;

        public StreamResult(List<ListItem> items, boolean commentsAllowed) {
            this.items = items;
            this.commentsAllowed = commentsAllowed;
        }
    }
}
