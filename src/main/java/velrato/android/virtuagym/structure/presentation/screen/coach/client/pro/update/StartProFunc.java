/*
 * flatMap step of the pro save path that starts a new period. It writes the start, the end and the
 * active flag into the captured profile, sends the profile, and then lets SetIsTodayFunc recompute
 * the active flag from the start. The incoming value is ignored.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Single;

public final class StartProFunc<T, R> implements Func1 {
    final ClientProUpdater updater;
    final UserProfile profile;
    final DateTime startDate;
    final DateTime endDate;

    public StartProFunc(ClientProUpdater clientProUpdater, UserProfile userProfile, DateTime dateTime, DateTime dateTime2) {
        this.updater = clientProUpdater;
        this.profile = userProfile;
        this.startDate = dateTime;
        this.endDate = dateTime2;
    }

    @Override
    public final Object call(Object obj) {
        ClientProUpdater clientProUpdater = this.updater;
        UserProfile userProfile = this.profile;
        DateTime dateTime = this.startDate;
        DateTime dateTime2 = this.endDate;
        // The profile is sent as active whatever the start date. created carries the start and
        // lastLogin carries the end, which may be null.
        userProfile.isActive = true;
        userProfile.created = dateTime;
        userProfile.lastLogin = dateTime2;
        // The local isActive ends up true only when the start falls today.
        Single b = clientProUpdater.updateOnRemote2(userProfile).map((Func1) new SetIsTodayFunc(userProfile, dateTime));
        Intrinsics.checkExpressionValueIsNotNull(b, "updateOnRemote(client)\n \u2026ro = startPro.isToday } }");
        return b;
    }
}
