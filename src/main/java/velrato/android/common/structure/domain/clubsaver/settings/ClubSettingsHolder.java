/*
 * Holds a ClubSettingsStore reference in a single public, mutable field.
 */
package velrato.android.common.structure.domain.clubsaver.settings;

import velrato.android.common.structure.domain.db.clubsettings.ClubSettingsStore;

public final class ClubSettingsHolder {

    public ClubSettingsStore dataStore;
}
