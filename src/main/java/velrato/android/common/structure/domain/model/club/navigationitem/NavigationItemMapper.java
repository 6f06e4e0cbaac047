package velrato.android.common.structure.domain.model.club.navigationitem;

import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.NavigationItemJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the menu entries of a club's app settings into {@link NavigationItem}s. An entry's order is
 * also its id within the club; a disabled entry is kept but not visible.
 */
public final class NavigationItemMapper {

    public static List<NavigationItem> fromJsonModels(List<NavigationItemJsonModel> jsonModels, long clubId) {
        List<NavigationItem> items = new ArrayList<>();
        if (jsonModels == null) {
            return items;
        }
        for (NavigationItemJsonModel json : jsonModels) {
            items.add(new NavigationItem(json.order, clubId, json.type, json.label, json.label, null, null,
                    json.icon, json.url, json.url, json.order, 0, json.enabled, json.enabled, false, false, false));
        }
        return items;
    }
}
