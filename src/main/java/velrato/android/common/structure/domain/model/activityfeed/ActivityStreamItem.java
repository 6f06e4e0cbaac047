/*
 * Holds the data one activity feed entry needs to be shown: the posting user, the message, like
 * and comment counts, optional detail texts and image, and a list of link previews. Most fields
 * are fixed at construction; only likeCount, isLiked and detailText can change afterwards, and
 * like and unlike keep the first two in step. The shorter constructor forwards to the full one
 * with zero ids and empty strings. The full constructor swaps a null preview list for an empty
 * one, so previews is never null after construction.
 */
package velrato.android.common.structure.domain.model.activityfeed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of an activity stream, holding all the information needed to render it.
 */
public final class ActivityStreamItem {

    public final int updateId;
    @NonNull
    final StreamType streamType;
    public final boolean derivedFromMessage;
    @NonNull
    public final String userAvatar;
    public final int userId;
    @NonNull
    public final String userDisplayName;
    public final int commentCount;
    /**
     * likeCount and isLiked are not final, so like and unlike can update the item in place instead
     * of building a new one.
     */
    public int likeCount;
    public boolean isLiked;
    public final int timestamp;
    @NonNull
    public final String message;
    public final Integer messageId;
    public final boolean commentsAllowed;
    @NonNull
    public final String highlightedMessageText;
    @NonNull
    public final List<ActivityPreview> previews;
    @NonNull
    public final String highlightedMessageAppLink;
    @NonNull
    public final String image;
    @NonNull
    public final String detailTitle;
    @NonNull
    final String detailSubtitle;
    @NonNull
    public final String detailImage;
    /**
     * Unlike the other detail strings, this one is public and not final, so it can be replaced
     * after construction.
     */
    @NonNull
    public String detailText;

    /**
     * These fields have no access modifier, so only code in this package can read them.
     */
    final int updateOrder;
    final String appLink;
    final int localId;
    final String commentText;
    final int commentUserId;
    final String commentUserAvatar;
    final String commentUserDisplayName;
    final int commentTimestamp;

    /**
     * True once the list has at least one entry. It never throws on a constructed item, because
     * the constructor never leaves previews null.
     */
    public final boolean hasPreviews() {
        return !previews.isEmpty();
    }

    /**
     * Each constant carries an explicit id rather than relying on ordinal(), so reordering the
     * constants keeps their ids. UNKNOWN uses -1, which lies outside the 0 to 3 range of the other
     * constants.
     */
    public enum StreamType {
        MAIN(0),
        USER_PROFILE(1),
        GROUP_MESSAGES(2),
        CHALLENGE_UPDATES(3),
        UNKNOWN(-1);

        public static final Companion Companion = new Companion((byte) 0);

        private final int id;

        StreamType(int id) {
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * The byte argument is ignored and the call only delegates to the private constructor;
             * this is the constructor the static Companion field above uses.
             */
            public Companion(byte marker) {
                this();
            }
        }
    }

    public final boolean hasDetailImage() {
        // TextUtils.isEmpty is true for both null and zero-length strings. Items from the shorter
        // constructor, which passes "" for detailImage, therefore report no detail image.
        return !TextUtils.isEmpty(this.detailImage);
    }

    /**
     * Neither like nor unlike checks isLiked first, so calling like twice adds two to likeCount;
     * callers should call them only when the state actually changes. Example: with likeCount 3 and
     * isLiked false, like gives 4 and true, and unlike then gives back 3 and false.
     */
    public final void like() {
        this.isLiked = true;
        this.likeCount++;
    }

    public final void unlike() {
        this.isLiked = false;
        this.likeCount--;
    }

    /**
     * This shorter constructor sets localId, commentUserId and commentTimestamp to 0 and
     * derivedFromMessage to true. It leaves every detail, link, highlight and comment string empty
     * and gives no previews.
     */
    public ActivityStreamItem(int updateId, @NonNull StreamType streamType, @NonNull String userAvatar,
                              int userId, @NonNull String userDisplayName, int commentCount, int likeCount,
                              boolean isLiked, int timestamp, @NonNull String message, Integer messageId, int updateOrder,
                              boolean commentsAllowed, @NonNull String image) {

        // Arguments follow the full constructor's order, where localId comes first and
        // derivedFromMessage fourth. The run of seven strings fills detailTitle through
        // highlightedMessageAppLink, and the preview list and comment fields follow it.
        this(0, updateId, streamType, true, userAvatar, userId, userDisplayName, commentCount, likeCount, isLiked, timestamp, message, messageId,
                updateOrder, commentsAllowed, image, "", "", "", "", "", "", "", new ArrayList(), "", 0, "", "", 0);
    }

    public ActivityStreamItem(int localId,
                              int updateId,
                              @NonNull StreamType streamType,
                              boolean derivedFromMessage,
                              @NonNull String userAvatar,
                              int userId,
                              @NonNull String userDisplayName,
                              int commentCount,
                              int likeCount,
                              boolean isLiked,
                              int timestamp,
                              @NonNull String message,
                              Integer messageId,
                              int updateOrder,
                              boolean commentsAllowed,
                              @NonNull String image,
                              @NonNull String detailTitle,
                              @NonNull String detailSubtitle,
                              @NonNull String detailText,
                              @NonNull String detailImage,
                              @NonNull String appLink,
                              @NonNull String highlightedMessageText,
                              @NonNull String highlightedMessageAppLink,
                              List<? extends ActivityPreview> previews,
                              @NonNull String commentText,
                              int commentUserId,
                              @NonNull String commentUserAvatar,
                              @NonNull String commentUserDisplayName,
                              int commentTimestamp) {

        this.localId = localId;
        this.updateId = updateId;
        this.streamType = streamType;
        this.derivedFromMessage = derivedFromMessage;
        this.userAvatar = userAvatar;
        this.userId = userId;
        this.userDisplayName = userDisplayName;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.isLiked = isLiked;
        this.timestamp = timestamp;
        this.message = message;
        this.messageId = messageId;
        this.updateOrder = updateOrder;
        this.commentsAllowed = commentsAllowed;
        this.image = image;
        this.detailTitle = detailTitle;
        this.detailSubtitle = detailSubtitle;
        this.detailText = detailText;
        this.detailImage = detailImage;
        this.appLink = appLink;
        this.highlightedMessageText = highlightedMessageText;
        this.highlightedMessageAppLink = highlightedMessageAppLink;
        this.commentText = commentText;
        this.commentUserId = commentUserId;
        this.commentUserAvatar = commentUserAvatar;
        this.commentUserDisplayName = commentUserDisplayName;
        this.commentTimestamp = commentTimestamp;

        // A null list becomes a fresh empty ArrayList. Otherwise the caller's list object itself
        // is kept through an unchecked cast, so later changes to that list show up in previews.
        this.previews = previews == null ? new ArrayList<ActivityPreview>() : (List<ActivityPreview>) previews;
    }
}
