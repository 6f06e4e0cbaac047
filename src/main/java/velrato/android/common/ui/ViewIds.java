package velrato.android.common.ui;

/**
 * View ids of the comment row, under the names CommentDelegate uses (copies of R.id).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final class id {
        private id() {
        }

        public static final int image = velrato.android.virtuagym.pro.freezlab.R.id.image;
        public static final int username = velrato.android.virtuagym.pro.freezlab.R.id.username;
        public static final int time = velrato.android.virtuagym.pro.freezlab.R.id.time;
        public static final int comment = velrato.android.virtuagym.pro.freezlab.R.id.comment;
    }
}
