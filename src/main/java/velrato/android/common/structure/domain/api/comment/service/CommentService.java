package velrato.android.common.structure.domain.api.comment.service;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.comment.request.MessageCommentPostRequest;
import velrato.android.common.structure.domain.api.comment.request.MessageCommentsRequest;
import velrato.android.common.structure.domain.api.comment.request.UpdateCommentPostRequest;
import velrato.android.common.structure.domain.api.comment.request.UpdateCommentsRequest;
import velrato.android.common.structure.domain.api.comment.response.CommentApiResponseType;
import velrato.android.common.structure.domain.model.comment.Comment;
import velrato.android.common.structure.domain.model.comment.CommentModel;

import java.util.List;

import rx.Single;

/**
 * Downloads and posts comments for messages and updates. Both public fields must be assigned
 * before any download method runs, because executeRequest reads them on each call.
 */
public final class CommentService extends ApiBatchLoader {

    public CommentApiResponseType commentResponseType;
    public CommentModel commentModelMapper;

    /**
     * Downloads the comments for a message
     * @param messageId id reference for the message
     * @return stream that emits the list of comments
     */
    public final Single<List<Comment>> getMessageComments(int messageId) {
        MessageCommentsRequest request = new MessageCommentsRequest(messageId);
        return executeRequest(request);
    }

    /**
     * Downloads the comments for an update
     * @param updateId id reference for the update
     * @return stream that emits the list of comments
     */
    public final Single<List<Comment>> getUpdateComments(int updateId) {
        // The int id widens to the long the request expects, so only ids within int range can be
        // passed here.
        UpdateCommentsRequest request = new UpdateCommentsRequest(updateId);
        return executeRequest(request);
    }

    /**
     * Create a new comment for a message
     * @param messageId id reference for the message
     * @param commentText the text of the comment
     * @return stream that emits the API response
     */
    public final Single<TimestampedResponse> postMessageComment(int messageId, String commentText) {
        MessageCommentPostRequest request = new MessageCommentPostRequest(messageId, commentText);
        // Post results are returned unmapped, and no response type or list mapper is applied to
        // them.
        return execute(request);
    }

    /**
     * Create a new comment for an update
     * @param updateId id reference for the update
     * @param commentText the text of the comment
     * @return stream that emits the API response
     */
    public final Single<TimestampedResponse> postUpdateComment(int updateId, String commentText) {
        UpdateCommentPostRequest request = new UpdateCommentPostRequest(updateId, commentText);
        return execute(request);
    }

    /**
     * Executes a request for downloading comments
     * @param request request to be executed
     * @return stream that emits the list of comments
     */
    @NonNull
    private Single<List<Comment>> executeRequest(GetRequest request) {
        // The response-type stage is chained before the list-mapper stage. Message and update
        // downloads share this chain, so changing it affects both.
        return execute(request)
                .map(new ResponseMapper(commentResponseType))
                .map(new JsonListMapper(commentModelMapper));
    }

}
