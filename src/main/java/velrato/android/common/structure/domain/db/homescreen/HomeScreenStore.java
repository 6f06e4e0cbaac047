package velrato.android.common.structure.domain.db.homescreen;

import velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper;

/**
 * Access to the custom home screen settings table: the mapper its rows are read with.
 */
public final class HomeScreenStore {
    public ClubSettingsCursorMapper parser = new ClubSettingsCursorMapper();
}
