/*
 * Saves a User by handing it to a new ProfilePersister and returning that persister's query
 * Single, whose Integer result it passes through.
 */
package velrato.android.common.structure.domain.db.profile;

import velrato.android.common.structure.data.db.BaseDatabaseWriter;
import velrato.android.common.structure.domain.model.user.User;

import rx.Single;

public final class ProfileWriter extends BaseDatabaseWriter {
    public static Single<Integer> saveProfile(User user) {
        return new ProfilePersister(user).query();
    }
}
