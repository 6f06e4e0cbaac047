/*
 * Converts social updates between three forms: JSON models from the API, ActivityStreamItem domain
 * objects, and database rows. fromJsonModels builds items from parsed JSON and tags each one with
 * the mapper's stream type. toContentValues flattens an item into column values and stores its
 * previews as JSON text. fromCursor rebuilds an item from the cursor's current row and parses that
 * preview JSON back into a list. The only instance state is type_, which fromJsonModels reads and
 * no code in this class reassigns.
 */
package velrato.android.common.structure.domain.model.activityfeed;

import android.content.ContentValues;
import android.database.Cursor;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;
import velrato.android.common.structure.domain.db.activity.SocialUpdateTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both a JSON-to-domain converter and a cursor converter, so the same class handles
 * network results and reads from the local table.
 */
public final class SocialUpdateMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.Converter<SocialUpdateJsonModel, ActivityStreamItem> {
    /**
     * Stamped onto every item that fromJsonModels produces; because nothing here reassigns it,
     * JSON-built items carry UNKNOWN unless the field is changed.
     */
    private ActivityStreamItem.StreamType type_ = ActivityStreamItem.StreamType.UNKNOWN;


    @Override
    public final List<ActivityStreamItem> fromJsonModels(List<SocialUpdateJsonModel> models) {
        // A fresh list is built on each call, so an empty input gives an empty list, while a null
        // input throws a NullPointerException in the loop.
        List<ActivityStreamItem> activityStreamItems = new ArrayList<>();
        for (SocialUpdateJsonModel activityStreamItemJsonModel : models) {
            // localId is 0 because the item has not been stored yet; toContentValues later turns
            // that 0 into a NULL id. derivedFromMessage is always false here. userLiked maps to
            // true only for exactly 1, so a value of 2 becomes false. The argument order must
            // match the constructor exactly, since many neighbouring parameters share a type.
            activityStreamItems.add(new ActivityStreamItem(
                    0,
                    activityStreamItemJsonModel.updateId,
                    type_,
                    false,
                    activityStreamItemJsonModel.userAvatar,
                    activityStreamItemJsonModel.userId,
                    activityStreamItemJsonModel.userDisplayName,
                    activityStreamItemJsonModel.nrComments,
                    activityStreamItemJsonModel.nrLikes,
                    activityStreamItemJsonModel.userLiked == 1,
                    activityStreamItemJsonModel.timestamp,
                    activityStreamItemJsonModel.message,
                    activityStreamItemJsonModel.messageId,
                    activityStreamItemJsonModel.order,
                    activityStreamItemJsonModel.commentsAllowed,
                    activityStreamItemJsonModel.image,
                    activityStreamItemJsonModel.detailTitle,
                    activityStreamItemJsonModel.detailSubtitle,
                    activityStreamItemJsonModel.detailText,
                    activityStreamItemJsonModel.detailImage,
                    activityStreamItemJsonModel.appLink,
                    activityStreamItemJsonModel.highlightedMsgText,
                    activityStreamItemJsonModel.highlightedMsgAppLink,
                    activityStreamItemJsonModel.activityPreviews,
                    activityStreamItemJsonModel.comment,
                    activityStreamItemJsonModel.commentUserId,
                    activityStreamItemJsonModel.commentUserAvatar,
                    activityStreamItemJsonModel.commentUserDisplayName,
                    activityStreamItemJsonModel.commentTimestamp));
        }

        // Output order matches input order one-to-one, with no filtering or deduplication.
        return activityStreamItems;
    }

    /**
     * Core columns are always put, even when their values are null. Optional fields are put only
     * when set, so an unset optional field has no key in the returned map at all, rather than an
     * explicit NULL.
     */
    public static ContentValues toContentValues(ActivityStreamItem item) {
        ContentValues contentValues = new ContentValues();
        // A localId of 0 or less writes SQL NULL to the id column instead of that number.
        contentValues.put(SocialUpdateTable.getId(), item.localId > 0 ? item.localId : null);
        contentValues.put(SocialUpdateTable.getUpdateId(), item.updateId);
        // The stream type is stored as its numeric id, and buildFromCursor maps it back by
        // comparing ids. A new StreamType value therefore needs a matching branch there, or stored
        // rows read back as UNKNOWN.
        contentValues.put(SocialUpdateTable.getStreamType(), item.streamType.getId());
        contentValues.put(SocialUpdateTable.getUserAvatar(), item.userAvatar);
        contentValues.put(SocialUpdateTable.getUserId(), item.userId);
        contentValues.put(SocialUpdateTable.getUserDisplayname(), item.userDisplayName);
        contentValues.put(SocialUpdateTable.getNrComments(), item.commentCount);
        contentValues.put(SocialUpdateTable.getNrLikes(), item.likeCount);
        contentValues.put(SocialUpdateTable.getUserLiked(), item.isLiked);
        contentValues.put(SocialUpdateTable.getTimestamp(), item.timestamp);
        contentValues.put(SocialUpdateTable.getMessage(), item.message);
        contentValues.put(SocialUpdateTable.getCommentsAllowed(), item.commentsAllowed);
        contentValues.put(SocialUpdateTable.getUpdateOrder(), item.updateOrder);
        // Stored explicitly as 1 or 0, which CursorHelper.getBoolean reads back for
        // derivedFromMessage.
        contentValues.put(SocialUpdateTable.getDerivedFromMessage(), item.derivedFromMessage ? 1 : 0);

        // Each optional string is skipped when null, so an item with no image leaves the image
        // column out of the map.
        if (item.image != null) {
            contentValues.put(SocialUpdateTable.getImage(), item.image);
        }
        if (item.detailTitle != null) {
            contentValues.put(SocialUpdateTable.getDetailTitle(), item.detailTitle);
        }
        if (item.detailSubtitle != null) {
            contentValues.put(SocialUpdateTable.getDetailSubtitle(), item.detailSubtitle);
        }
        if (item.detailText != null) {
            contentValues.put(SocialUpdateTable.getDetailText(), item.detailText);
        }
        if (item.detailImage != null) {
            contentValues.put(SocialUpdateTable.getDetailImage(), item.detailImage);
        }
        if (item.appLink != null) {
            contentValues.put(SocialUpdateTable.getAppLink(), item.appLink);
        }
        if (item.highlightedMessageText != null) {
            contentValues.put(SocialUpdateTable.getHighlightedMsgText(), item.highlightedMessageText);
        }
        if (item.highlightedMessageAppLink != null) {
            contentValues.put(SocialUpdateTable.getHighlightedMsgAppLink(), item.highlightedMessageAppLink);
        }
        if (item.commentText != null) {
            contentValues.put(SocialUpdateTable.getComment(), item.commentText);
        }
        // messageId is boxed, so it is checked for null before the numeric comparison to avoid a
        // NullPointerException when unboxing. Values of 0 or less are skipped.
        if (item.messageId != null && item.messageId > 0) {
            contentValues.put(SocialUpdateTable.getMessageId(), item.messageId);
        }
        // commentUserId and commentTimestamp are primitives, so "absent" is expressed as 0 or
        // less; for example, a commentTimestamp of 0 leaves that column out of the map.
        if (item.commentUserId > 0) {
            contentValues.put(SocialUpdateTable.getCommentUserId(), item.commentUserId);
        }
        if (item.commentUserAvatar != null) {
            contentValues.put(SocialUpdateTable.getCommentUserAvatar(), item.commentUserAvatar);
        }
        if (item.commentUserDisplayName != null) {
            contentValues.put(SocialUpdateTable.getCommentUserDisplayname(), item.commentUserDisplayName);
        }
        if (item.commentTimestamp > 0) {
            contentValues.put(SocialUpdateTable.getCommentTimestamp(), item.commentTimestamp);
        }
        // The preview list is serialized to a JSON string. If serialization throws, the error is
        // logged and only this column is dropped, so the rest of the row is still returned.
        if (item.hasPreviews()) {
            try {
                String previews = LoganSquare.serialize(item.previews, ActivityPreview.class);
                contentValues.put(SocialUpdateTable.getActivityPreviews(), previews);
            } catch (IOException e) {
                CrashReporter.logException(e);
            }
        }

        return contentValues;
    }

    /**
     * Reads whatever row the cursor currently points at, so the caller must position the cursor
     * first. Columns are looked up through CursorHelper using the names that SocialUpdateTable
     * provides.
     */
    private static ActivityStreamItem buildFromCursor(Cursor cursor) {

        ActivityStreamItem.StreamType streamType;
        // The id is compared against each enum's getId(); any id that matches none of these
        // branches, including an id written for UNKNOWN, falls back to UNKNOWN.
        int streamTypeId = CursorHelper.getInt(cursor, SocialUpdateTable.getStreamType());

        // Map the stored stream type id back to its enum value
        if (streamTypeId == ActivityStreamItem.StreamType.MAIN.getId()) {
            streamType = ActivityStreamItem.StreamType.MAIN;
        } else if (streamTypeId == ActivityStreamItem.StreamType.USER_PROFILE.getId()) {
            streamType = ActivityStreamItem.StreamType.USER_PROFILE;
        } else if (streamTypeId == ActivityStreamItem.StreamType.GROUP_MESSAGES.getId()) {
            streamType = ActivityStreamItem.StreamType.GROUP_MESSAGES;
        } else if (streamTypeId == ActivityStreamItem.StreamType.CHALLENGE_UPDATES.getId()) {
            streamType = ActivityStreamItem.StreamType.CHALLENGE_UPDATES;
        } else {
            streamType = ActivityStreamItem.StreamType.UNKNOWN;
        }

        // Previews are stored as JSON text in a single column, mirroring what toContentValues
        // writes.
        String activityPreviewsJson = CursorHelper.getString(cursor, SocialUpdateTable.getActivityPreviews());
        // Starts as an empty list so that a NULL column or a parse failure yields an empty list,
        // never null.
        List<ActivityPreview> activityPreviews = new ArrayList<>();
        if (activityPreviewsJson != null) {
            try {
                // On an IOException the exception is logged and the empty list from above is kept,
                // so a malformed previews column does not stop the row from loading.
                activityPreviews = LoganSquare.parseList(activityPreviewsJson, ActivityPreview.class);
            } catch (IOException e) {
                CrashReporter.logException(e);
            }
        }

        // The argument order mirrors the one in fromJsonModels. The stored id column becomes
        // localId, which is what lets a later toContentValues call write the same id back rather
        // than NULL.
        return new ActivityStreamItem(
                CursorHelper.getInt(cursor, SocialUpdateTable.getId()),
                CursorHelper.getInt(cursor, SocialUpdateTable.getUpdateId()),
                streamType,
                CursorHelper.getBoolean(cursor, SocialUpdateTable.getDerivedFromMessage()),
                CursorHelper.getString(cursor, SocialUpdateTable.getUserAvatar()),
                CursorHelper.getInt(cursor, SocialUpdateTable.getUserId()),
                CursorHelper.getString(cursor, SocialUpdateTable.getUserDisplayname()),
                CursorHelper.getInt(cursor, SocialUpdateTable.getNrComments()),
                CursorHelper.getInt(cursor, SocialUpdateTable.getNrLikes()),
                CursorHelper.getBoolean(cursor, SocialUpdateTable.getUserLiked()),
                CursorHelper.getInt(cursor, SocialUpdateTable.getTimestamp()),
                CursorHelper.getString(cursor, SocialUpdateTable.getMessage()),
                CursorHelper.getInt(cursor, SocialUpdateTable.getMessageId()),
                CursorHelper.getInt(cursor, SocialUpdateTable.getUpdateOrder()),
                CursorHelper.getBoolean(cursor, SocialUpdateTable.getCommentsAllowed()),
                CursorHelper.getString(cursor, SocialUpdateTable.getImage()),
                CursorHelper.getString(cursor, SocialUpdateTable.getDetailTitle()),
                CursorHelper.getString(cursor, SocialUpdateTable.getDetailSubtitle()),
                CursorHelper.getString(cursor, SocialUpdateTable.getDetailText()),
                CursorHelper.getString(cursor, SocialUpdateTable.getDetailImage()),
                CursorHelper.getString(cursor, SocialUpdateTable.getAppLink()),
                CursorHelper.getString(cursor, SocialUpdateTable.getHighlightedMsgText()),
                CursorHelper.getString(cursor, SocialUpdateTable.getHighlightedMsgAppLink()),
                activityPreviews,
                CursorHelper.getString(cursor, SocialUpdateTable.getComment()),
                CursorHelper.getInt(cursor, SocialUpdateTable.getCommentUserId()),
                CursorHelper.getString(cursor, SocialUpdateTable.getCommentUserAvatar()),
                CursorHelper.getString(cursor, SocialUpdateTable.getCommentUserDisplayname()),
                CursorHelper.getInt(cursor, SocialUpdateTable.getCommentTimestamp()));
    }

    /**
     * Returns Object because of the CursorConverter signature, so callers must cast the result to
     * ActivityStreamItem.
     */
    @Override
    public final Object fromCursor(Cursor cursor) {
        return buildFromCursor(cursor);
    }
}
