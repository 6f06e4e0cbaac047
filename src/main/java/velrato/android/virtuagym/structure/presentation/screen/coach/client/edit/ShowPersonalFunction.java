/*
 * Callback of arity one that pushes a client profile to the personal edit view. It rejects a null
 * profile, stores it on the presenter, and then calls one view method per field in a fixed order.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import velrato.android.common.structure.data.Gender;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowPersonalFunction extends Lambda implements Function1 {
    final CoachClientPersonalPresenter presenter;

    public ShowPersonalFunction(CoachClientPersonalPresenter coachClientPersonalPresenter) {
        super(1);
        this.presenter = coachClientPersonalPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        UserProfile userProfile = (UserProfile) obj;
        Intrinsics.checkParameterIsNotNull(userProfile, "it");
        this.presenter.coachClient = userProfile;
        CoachClientPersonalPresenter.PersonalView personalView = this.presenter.view;
        // First and last name are passed even when null, so the view must accept null for these
        // two calls; every later field is skipped when null.
        personalView.showFirstName(userProfile.firstName);
        personalView.showLastName(userProfile.lastName);
        Gender gender = userProfile.gender;
        if (gender != null) {
            personalView.showGender(gender);
        }
        String str = userProfile.dateOfBirth;
        if (str != null) {
            // showBirthday is inherited from View2 and receives the raw date string without
            // formatting here.
            personalView.showBirthday(str);
        }
        str = userProfile.email;
        if (str != null) {
            personalView.showEmail(str);
        }
        str = userProfile.mobile;
        if (str != null) {
            personalView.showPhone(str);
        }
        str = userProfile.language;
        if (str != null) {
            // The language field is what this method sends to showNotes.
            personalView.showNotes(str);
        }
        return Unit.INSTANCE;
    }
}
