/*
 * Map step run after a successful end-pro request. It clears the profile's lastLogin, which serves
 * as the pro end, and returns the same profile, ignoring the response.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update;

import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import rx.functions.Func1;

final class ClearProEndFunc<T, R> implements Func1<T, R> {
    final UserProfile profile;

    ClearProEndFunc(UserProfile userProfile) {
        this.profile = userProfile;
    }

    @Override
    public final Object call(Object obj) {
        UserProfile userProfile = this.profile;
        this.profile.lastLogin = null;
        return userProfile;
    }
}
