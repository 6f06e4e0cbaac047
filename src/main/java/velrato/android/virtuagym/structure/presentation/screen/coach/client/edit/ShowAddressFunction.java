/*
 * Callback of arity one that loads a client profile into the address form. It rejects a null
 * profile, stores the profile on the presenter, and copies street, extra street line, zip code,
 * city and country code into the form obtained from the presenter's view. Fields that are null are
 * skipped.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowAddressFunction extends Lambda implements Function1 {
    final CoachClientAddressPresenter presenter;

    public ShowAddressFunction(CoachClientAddressPresenter coachClientAddressPresenter) {
        super(1);
        this.presenter = coachClientAddressPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        UserProfile userProfile = (UserProfile) obj;
        // Throws before the presenter is touched, so a null profile leaves coachClient unchanged.
        Intrinsics.checkParameterIsNotNull(userProfile, "it");
        this.presenter.coachClient = userProfile;
        CoachClientAddressForm addressForm = this.presenter.view.getAddressForm();
        String str = userProfile.street;
        // Skipping null keeps whatever the form already shows; for example, a profile with only
        // city set changes just the city field.
        if (str != null) {
            addressForm.setStreetName(str);
        }
        str = userProfile.streetExtra;
        if (str != null) {
            addressForm.setStreetExtra(str);
        }
        str = userProfile.zipCode;
        if (str != null) {
            addressForm.setZipcode(str);
        }
        str = userProfile.city;
        if (str != null) {
            addressForm.setCity(str);
        }
        str = userProfile.countryCode;
        if (str != null) {
            // The country is passed as its code, not a display name.
            addressForm.setCountry(str);
        }
        return Unit.INSTANCE;
    }
}
