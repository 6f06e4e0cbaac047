/*
 * Aliases for the profile header's view ids. They cover the profile image, username, gender icon
 * and location, the follow, unfollow and like buttons with their containers, and the follower,
 * following and like counts with their holders. Each one equals the R.id field of the same name.
 */
package velrato.generated.view.ids;

/**
 * View ids of the profile header, under the names its view and delegate use (copies of R.id).
 */
public final class Ids {
    private Ids() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int buttons_holder = velrato.android.virtuagym.pro.freezlab.R.id.buttons_holder;
        /**
         * follow_button, follow_button_container and unfollow_button are three distinct ids, so
         * looking up one never returns another.
         */
        public static final int follow_button = velrato.android.virtuagym.pro.freezlab.R.id.follow_button;
        public static final int follow_button_container = velrato.android.virtuagym.pro.freezlab.R.id.follow_button_container;
        public static final int followers_holder = velrato.android.virtuagym.pro.freezlab.R.id.followers_holder;
        public static final int following_holder = velrato.android.virtuagym.pro.freezlab.R.id.following_holder;
        public static final int gender_icon = velrato.android.virtuagym.pro.freezlab.R.id.gender_icon;
        /**
         * like_button, like_button_container and like_button_liked are three distinct ids, and
         * their views are looked up separately.
         */
        public static final int like_button = velrato.android.virtuagym.pro.freezlab.R.id.like_button;
        public static final int like_button_container = velrato.android.virtuagym.pro.freezlab.R.id.like_button_container;
        public static final int like_button_liked = velrato.android.virtuagym.pro.freezlab.R.id.like_button_liked;
        public static final int likes_holder = velrato.android.virtuagym.pro.freezlab.R.id.likes_holder;
        public static final int location = velrato.android.virtuagym.pro.freezlab.R.id.location;
        /**
         * The three number_of_ ids and the three _holder ids are six distinct values.
         */
        public static final int number_of_followings = velrato.android.virtuagym.pro.freezlab.R.id.number_of_followings;
        public static final int number_of_folowers = velrato.android.virtuagym.pro.freezlab.R.id.number_of_folowers;
        public static final int number_of_likes = velrato.android.virtuagym.pro.freezlab.R.id.number_of_likes;
        public static final int social_stats = velrato.android.virtuagym.pro.freezlab.R.id.social_stats;
        public static final int unfollow_button = velrato.android.virtuagym.pro.freezlab.R.id.unfollow_button;
        public static final int user_profile_header = velrato.android.virtuagym.pro.freezlab.R.id.user_profile_header;
        public static final int user_profile_image = velrato.android.virtuagym.pro.freezlab.R.id.user_profile_image;
        public static final int username = velrato.android.virtuagym.pro.freezlab.R.id.username;
    }
}
