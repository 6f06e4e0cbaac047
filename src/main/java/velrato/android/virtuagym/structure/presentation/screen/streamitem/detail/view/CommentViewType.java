package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

/**
 * View type of the comment rows. CommentAdapter adds it to the stream delegates' map, so it must
 * differ from the stream item types (1 to 6) and from the profile list's own rows.
 */
public final class CommentViewType {

    private static final int VIEW_TYPE = 7;

    private CommentViewType() {
    }

    public static int getViewType() {
        return VIEW_TYPE;
    }
}
