package velrato.android.common.structure.domain.db.clubsettings;

import velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper;

/**
 * Access to the stored club settings: the mapper their rows are read with.
 */
public final class ClubSettingsStore {
    public ClubSettingsCursorMapper cursorMapper = new ClubSettingsCursorMapper();
}
