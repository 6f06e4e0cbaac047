/*
 * Turns club app settings JSON models into ClubSetting values, one per model and in input order.
 * For each model the custom home screen fields become a ClubLocation, and the navigation items are
 * converted by NavigationItemMapper using the same club id. Both parts are then wrapped together
 * with that id.
 */
package velrato.android.common.structure.domain.model.club.appsettings;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.CustomHomeScreenSettingsJsonModel;
import velrato.android.common.structure.domain.model.club.homescreen.ClubLocation;
import velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper;

import java.util.ArrayList;
import java.util.List;

public final class ClubAppSettingsMapper extends CursorMapper implements CursorMapper.Converter<ClubAppSettingsJsonModel, ClubSetting> {
  public NavigationItemMapper navigationItemMapper;
  public ClubSettingsCursorMapper settingsCursorMapper;

  @Override public List<ClubSetting> fromJsonModels(List<ClubAppSettingsJsonModel> jsonModels) {
    List<ClubSetting> result = new ArrayList<>();
    // An empty input list gives an empty result. customHomeScreenSettings is read without a null
    // check, so a model that lacks it makes the whole call throw NullPointerException.
    for (ClubAppSettingsJsonModel jsonModel : jsonModels) {
      CustomHomeScreenSettingsJsonModel customHomeScreenSettingsJsonModel = jsonModel.customHomeScreenSettings;
      long clubId = jsonModel.clubId;
      ClubLocation location = new ClubLocation(clubId,
          customHomeScreenSettingsJsonModel.backgroundColor,
          customHomeScreenSettingsJsonModel.itemsPerRow,
          customHomeScreenSettingsJsonModel.horizontalTextAlignment,
          customHomeScreenSettingsJsonModel.textShadowEnabled,
          customHomeScreenSettingsJsonModel.homescreenItemsShape);

      // Passing clubId ties every converted navigation item to the club that owns these settings.
      List<NavigationItem> navigationItems = NavigationItemMapper.fromJsonModels(jsonModel.navigationItems, clubId);
      result.add(new ClubSetting(clubId, location, navigationItems));
    }
    return result;
  }
}
