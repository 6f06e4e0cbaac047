/*
 * Database source for the primary club. It holds the cursor mapper that turns rows into
 * ShortcutItems and the user profile, both set from outside.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.domain.UserProfile;

public final class PrimaryClubStorage extends BaseDatabaseSource {
    public PrimaryClubCursorMapper cursorMapper;
    public UserProfile userDetails;
}
