/*
 * Database source for banners that holds a user profile and the mapper turning rows into
 * BannerItem objects.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.data;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.domain.UserProfile;

public final class ClubBannerTable extends BaseDatabaseSource {

    public UserProfile repository;
    public ClubBannerCursorMapper mapper;
}
