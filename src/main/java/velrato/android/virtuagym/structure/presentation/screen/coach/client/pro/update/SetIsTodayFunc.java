/*
 * Map step after a successful start-pro request. It returns the same profile with isActive
 * recomputed from the start date.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import rx.functions.Func1;

final class SetIsTodayFunc<T, R> implements Func1<T, R> {
    final DateTime startDate;
    final UserProfile profile;

    SetIsTodayFunc(UserProfile userProfile, DateTime dateTime) {
        this.profile = userProfile;
        this.startDate = dateTime;
    }

    @Override
    public final Object call(Object obj) {
        UserProfile userProfile = this.profile;
        // Example: a start of today leaves isActive true, while a start next week sets it false,
        // even though StartProFunc sent true.
        this.profile.isActive = this.startDate.isToday();
        return userProfile;
    }
}
