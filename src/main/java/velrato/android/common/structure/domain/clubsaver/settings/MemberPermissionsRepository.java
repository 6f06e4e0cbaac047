package velrato.android.common.structure.domain.clubsaver.settings;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.model.member.MemberAction;

import java.util.Collections;
import java.util.Locale;

/**
 * The coach's permissions in the primary club, as the member permissions sync stores them
 * ("member.permissions", e.g. create_member, edit_member).
 */
public final class MemberPermissionsRepository {

    public static boolean hasPermission(MemberAction action) {
        return BaseApplication.prefs.getStringSet("member.permissions", Collections.<String>emptySet())
                .contains(action.name().toLowerCase(Locale.ENGLISH));
    }
}
