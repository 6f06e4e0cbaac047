/*
 * Holds the injected collaborators for CoachSelectedClientImage. The image reads session to decide
 * visibility and navigator to open the client detail screen, and writes itself into the public
 * image field during initView.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.presenter;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientImage;

public final class SelectedClientDependencies {
    /**
     * Null until CoachSelectedClientImage.initView assigns it, right after injection.
     */
    public CoachSelectedClientImage image;
    public PixelConverter pixelConverter;
    public ResourceProvider resourceProvider;
    public ImageLoader imageLoader;
    public Navigator navigator;
    public UserProfile session;
}
