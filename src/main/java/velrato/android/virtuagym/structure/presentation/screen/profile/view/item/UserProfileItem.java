/*
 * Wraps a UserProfile as the list row for the profile's stats section. Both its view type and its
 * item id come from ViewType.getStatsType(), so the adapter can route it to the stats delegate.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.item;

import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.ViewType;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileItem implements ListItem {
    public final UserProfile userProfile;

    public UserProfileItem(UserProfile userProfile) {
        Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
        this.userProfile = userProfile;
    }

    // Item id derived from the view type
    @Override
    public final long getItemId() {
        ViewType viewType = ViewType.INSTANCE;
        // Offsetting from Long.MIN_VALUE keeps this id far from ordinary positive ids; for
        // example, a stats type of 2 would give -9223372036854775806.
        return Long.MIN_VALUE + ViewType.getStatsType();
    }

    @Override
    public final int getViewType() {
        ViewType viewType = ViewType.INSTANCE;
        return ViewType.getStatsType();
    }
}
