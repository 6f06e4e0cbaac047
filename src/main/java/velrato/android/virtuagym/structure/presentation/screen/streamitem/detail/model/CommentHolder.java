/*
 * Holds one public, mutable CommentService reference and has no logic of its own.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model;

import velrato.android.common.structure.domain.api.comment.service.CommentService;

public final class CommentHolder {

    public CommentService comment;
}
