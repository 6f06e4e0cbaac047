/*
 * Holds a user profile and the banner table as public fields, with no behaviour of its own.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.data;

import velrato.android.common.structure.domain.UserProfile;

public final class ClubBannerModule {

    public UserProfile repository;
    public ClubBannerTable table;
}
