/*
 * Holds the state shared by the address edit callbacks: ShowAddressFunction writes coachClient and
 * fills the form through view, and CloseAddressFunction calls view.finish.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.CoachClientSelection;

import rx.subscriptions.CompositeSubscription;

public final class CoachClientAddressPresenter {
    public CoachClientSelection coachClientSelection;
    public AddressView view;
    /**
     * Replaced on every ShowAddressFunction call, so it holds the last profile loaded into the
     * form.
     */
    public UserProfile coachClient;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public interface AddressView {
        void finish();
        CoachClientAddressForm getAddressForm();
    }
}
