/*
 * Binds JsonResponseParser to CommentApiResponse, with CommentJsonModel as the model type for
 * parsed comments.
 */
package velrato.android.common.structure.domain.api.comment.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;

public final class CommentApiResponseType extends JsonResponseParser<CommentApiResponse, CommentJsonModel> {

    /**
     * Names the class that responses are parsed into.
     */
    @Override
    protected final Class<CommentApiResponse> getResponseClass() {
        return CommentApiResponse.class;
    }
}
