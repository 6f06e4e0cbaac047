/*
 * Final flatMap step of the non-pro save path. It ignores its input and returns
 * ClientProUpdater.mapToData, which stores the captured profile locally and emits true.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update;

import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import rx.functions.Func1;

public final class MapToDataCallFunc<T, R> implements Func1 {
    final ClientProUpdater updater;
    final UserProfile profile;

    public MapToDataCallFunc(ClientProUpdater clientProUpdater, UserProfile userProfile) {
        this.updater = clientProUpdater;
        this.profile = userProfile;
    }

    @Override
    public final Object call(Object obj) {
        return ClientProUpdater.mapToData(this.updater, this.profile);
    }
}
