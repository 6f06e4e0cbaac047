/*
 * flatMap step of the non-pro save path. It ignores its input and returns ClientProUpdater.endPro
 * for the captured updater and profile.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update;

import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import rx.functions.Func1;

public final class EndProCallFunc<T, R> implements Func1 {
    final ClientProUpdater updater;
    final UserProfile profile;

    public EndProCallFunc(ClientProUpdater clientProUpdater, UserProfile userProfile) {
        this.updater = clientProUpdater;
        this.profile = userProfile;
    }

    @Override
    public final Object call(Object obj) {
        // endPro changes the profile when this step runs, not when it is built.
        return ClientProUpdater.endPro(this.updater, this.profile);
    }
}
