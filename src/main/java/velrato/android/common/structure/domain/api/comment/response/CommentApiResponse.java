/*
 * Holds a parsed API response whose "result" array is read as a list of comments; BaseApiResponse
 * handles the remaining fields.
 */
package velrato.android.common.structure.domain.api.comment.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of CommentJsonModel.
 */
@JsonObject
public class CommentApiResponse extends BaseApiResponse<CommentJsonModel> {
    @JsonField(name = "result")
    public List<CommentJsonModel> result;

    @Override
    public final List<CommentJsonModel> getResult() {
        // Returns the stored list directly, or null if "result" was missing or not an array.
        return result;
    }
}
