/*
 * Turns a fetched list of club settings into local writes. For each setting it writes the home
 * screen location and replaces that club's navigation items. For the primary club it also copies
 * layout values into app preferences. Each setting's two writes are joined through
 * ListSizeOnSubscribe, and the per-setting Singles are joined the same way into the one Single
 * returned. Preference writes happen synchronously inside call, before that Single is subscribed.
 */
package velrato.android.common.structure.domain.sync.club;

import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.domain.api.clubsettings.service.ClubSettingsService;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenStore;
import velrato.android.common.structure.domain.db.homescreen.impl.HomeScreenSettingsWriter;
import velrato.android.common.structure.domain.db.navigation.NavigationItemStore;
import velrato.android.common.structure.domain.db.navigation.operations.DeleteNavigationItem;
import velrato.android.common.structure.domain.db.navigation.operations.SaveNavigationItem;
import velrato.android.common.structure.domain.model.club.homescreen.ClubLocation;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;
import velrato.android.common.structure.domain.model.club.appsettings.ClubSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;

public final class ClubSettingsSyncMapper implements Func1 {
    @Inject
    public ClubSettingsService api;
    @Inject
    public NavigationItemStore navigationDb;
    @Inject
    public HomeScreenStore dbStore;

    @Override
    public final Object call(Object value) {
        List clubSettings = (List) value;
        List<Single<Integer>> settingsObservables = new ArrayList();
        Iterator<ClubSetting> it = clubSettings.iterator();
        // This visits every setting once. An empty list leaves settingsObservables empty, so the
        // returned Single combines no sources.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ClubSetting clubSetting = (ClubSetting) it.next();
            List<Single<Integer>> clubSettingsObservables = new ArrayList();
            ClubLocation clubLocation = clubSetting.location;
            // The match uses the location's clubId, not clubSetting.clubId. If several settings
            // match the primary club, each one overwrites the preferences, so the last one
            // processed wins.
            if (clubLocation.clubId == BaseApplication.prefs.getPrimaryClubId()) {
                ClubSettingsSyncMapper.putSetting("primary_club.homescreen_background_color", clubLocation.backgroundColor);
                ClubSettingsSyncMapper.putSetting("primary_club.horizontal_text_alignment", clubLocation.horizontalTextAlignment);
                // The boolean and int values are written directly because putSetting only handles
                // strings.
                BaseApplication.prefs.setBoolean("primary_club.text_shadow_enabled", clubLocation.textShadowEnabled);
                BaseApplication.prefs.setInt("primary_club.items_per_row", clubLocation.itemsPerRow);
                ClubSettingsSyncMapper.putSetting("primary_club.homescreen_items_shape", clubLocation.shape);
            }
            // The one location is wrapped in a one-element list because HomeScreenSettingsWriter
            // takes a list.
            List asList = Arrays.asList(new ClubLocation[]{clubLocation});
            clubSettingsObservables.add(new HomeScreenSettingsWriter(asList).query());
            clubSettingsObservables.add(this.saveNavigationItems(clubSetting));
            // This groups the home screen write and the navigation write of this one setting into
            // a single Single.
            settingsObservables.add(Single.create(new ListSizeOnSubscribe(clubSettingsObservables)));
        }
        Single observable = Single.create(new ListSizeOnSubscribe(settingsObservables));
        return observable;
    }

    /**
     * Writes a string preference unless the key is null or empty. The value is not checked and is
     * passed on as is, even when null.
     */
    private static void putSetting(String name, String value) {
        if (TextUtils.isEmpty(name) == true) {
            return;
        }
        BaseApplication.prefs.setString(name, value);
    }

    // Replaces the club's stored navigation items with the enabled ones
    private Single<Integer> saveNavigationItems(ClubSetting clubSetting) {
        // Disabled items are dropped. If none are enabled, the delete still runs and an empty list
        // is handed to the save.
        List<NavigationItem> navigationItems = clubSetting.navigationItems;
        List<NavigationItem> enabledNavItems = new ArrayList<>();
        Iterator<NavigationItem> it = navigationItems.iterator();
        while (it.hasNext()) {
            NavigationItem item = it.next();
            if (item.enabled) {
                enabledNavItems.add(item);
            }
        }
        long clubId = clubSetting.clubId;
        // The save is created inside flatMap, so it starts only after the delete for this club id
        // has emitted.
        return new DeleteNavigationItem(clubId).query().flatMap(new NavigationItemsSaver(enabledNavItems));
    }

    /**
     * Keeps the filtered items until the delete finishes. The value the delete emits is ignored by
     * call.
     */
    final class NavigationItemsSaver implements Func1 {
        private List<NavigationItem> items;

        public NavigationItemsSaver(List<NavigationItem> navigationItems) {
            this.items = navigationItems;
        }

        @Override
        public final Object call(Object value) {
            List<NavigationItem> navigationItems = this.items;
            return new SaveNavigationItem(navigationItems).query();
        }
    }
}
