/*
 * A plain mutable container that groups repositories, the user profile, club feature toggles and
 * device data for building the menu. It has no logic, and every field stays null until a caller
 * assigns it.
 */
package velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.db.profile.ProfileLoader;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;

public final class MenuDataHolder {
    public ClubRepository clubRepository;
    public ProfileLoader userRepository;
    public UserProfile account;
    public ClubFeatureToggles club;
    public NeoHealthOneDevice deviceData;
    public NeoHealthChecker neoHealthData;
}
