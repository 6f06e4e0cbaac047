package velrato.android.common.structure.domain.clubsaver.settings;

import java.util.Collections;
import java.util.Locale;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.model.member.MemberAction;

/**
 * The member permissions of the logged-in staff member in the primary club, as the member
 * permissions sync stores them (their technical names, e.g. "edit_member").
 */
public final class MemberPermissionsRepository {

    /**
     * Whether the stored permissions hold the action's technical name; false before the first
     * permissions sync.
     */
    public static boolean hasPermission(MemberAction action) {
        return BaseApplication.prefs.getStringSet("member.permissions", Collections.<String>emptySet())
                .contains(action.name().toLowerCase(Locale.ENGLISH));
    }
}
