/*
 * Maps a list of API comments to Comment objects one for one, in the order given; the list must
 * not be null.
 */
package velrato.android.common.structure.domain.model.comment;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the comments of an API response to Comments, in the order they came.
 */
public final class CommentModel extends CursorMapper implements CursorMapper.Converter<CommentJsonModel, Comment> {

    @Override
    public List<Comment> fromJsonModels(List<CommentJsonModel> jsonModels) {
        List<Comment> comments = new ArrayList<>();
        for (CommentJsonModel json : jsonModels) {
            // The display name and avatar become userName and userImageId. The int timestamp is
            // passed through without conversion.
            comments.add(new Comment(json.commentId, json.comment, json.userId, json.userDisplayName, json.userAvatar, json.timestamp));
        }
        return comments;
    }
}
