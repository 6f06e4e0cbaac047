package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The app settings of one club: its home screen and its navigation items.
 */
@JsonObject
public class ClubAppSettingsJsonModel {
    @JsonField(name = "club_id")
    public long clubId;

    @JsonField(name = "custom_home_screen_settings")
    public CustomHomeScreenSettingsJsonModel customHomeScreenSettings;

    @JsonField(name = "navigation_items")
    public List<NavigationItemJsonModel> navigationItems;
}
