/*
 * Holds the user profile and navigator for the compose row, and declares View2, the callback that
 * receives the avatar URL.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.compose.presenter;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public final class ComposePresenter {
    public UserProfile userDetails;
    public Navigator settings;

    public interface View2 {
        void showAvatar(String str);
    }
}
