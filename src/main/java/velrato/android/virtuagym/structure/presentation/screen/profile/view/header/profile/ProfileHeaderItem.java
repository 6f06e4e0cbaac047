package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile;

import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.ViewType;

import kotlin.jvm.internal.Intrinsics;

/**
 * List item for the profile header. It keeps the reference it was given, so changes below affect
 * that same UserProfile.
 */
public final class ProfileHeaderItem implements ListItem {
    public final UserProfile userProfile;

    public ProfileHeaderItem(UserProfile userProfile) {
        Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
        this.userProfile = userProfile;
    }

    @Override
    public final int getViewType() {
        ViewType viewType = ViewType.INSTANCE;
        return ViewType.getHeaderType();
    }

    // Item id derived from the view type
    @Override
    public final long getItemId() {
        ViewType viewType = ViewType.INSTANCE;
        // Every header item gets the same id, Long.MIN_VALUE plus the header type.
        return Long.MIN_VALUE + ViewType.getHeaderType();
    }

    /**
     * Sets liked and raises numberOfLikes by one. unlike undoes both, so calls must pair: two
     * likes and one unlike leave numberOfLikes one higher.
     */
    public final void like() {
        this.userProfile.liked = true;
        this.userProfile.numberOfLikes = this.userProfile.numberOfLikes + 1;
    }

    public final void unlike() {
        this.userProfile.liked = false;
        this.userProfile.numberOfLikes = this.userProfile.numberOfLikes - 1;
    }

    /**
     * The follow state: the header's follow button follows the profile's isFollowing flag.
     */
    public final void follow() {
        this.userProfile.isFollowing = true;
    }

    public final void unfollow() {
        this.userProfile.isFollowing = false;
    }
}
