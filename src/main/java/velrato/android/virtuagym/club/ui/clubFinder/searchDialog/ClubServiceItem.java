/*
 * Turns a ClubServiceJsonModel into a dialog row model, keeping the name and the label and
 * building the image URL; selected starts false.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

public final class ClubServiceItem {
    final String imageUrl;
    final String label;
    String serviceName;
    boolean selected;

    public ClubServiceItem(ClubServiceJsonModel jsonModel) {
        serviceName = jsonModel.name;
        String HOSTNAME = BaseApplication.instance.getStaticHostname();
        // For example, image "spa.png" gives HOSTNAME/images/club_services/spa.png.
        imageUrl = String.format("%s/images/club_services/%s", HOSTNAME, jsonModel.image);
        label = jsonModel.label;
    }
}
