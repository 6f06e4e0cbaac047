/*
 * Holds the collaborators that CoachSelectedClientBottomBar reads after injection. The session
 * decides whether the bar is shown, the navigator handles label taps, and the bar writes itself
 * into the package-private bottomBar field.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public final class BottomBarDependencies {
    /**
     * Null until CoachSelectedClientBottomBar.initView assigns it, right after injection.
     */
    CoachSelectedClientBottomBar bottomBar;
    public PixelConverter pixelConverter;
    public ResourceProvider resourceProvider;
    public ImageLoader imageLoader;
    public Navigator navigator;
    public UserProfile session;
}
