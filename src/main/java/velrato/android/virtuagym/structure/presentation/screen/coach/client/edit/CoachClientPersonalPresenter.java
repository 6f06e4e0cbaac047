/*
 * Holds the state shared by the personal edit callbacks: ShowPersonalFunction stores the profile
 * and pushes its fields to the view one by one, and ClosePersonalFunction tells the same view that
 * saving finished.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.basicinfo.BasicInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.CoachClientSelection;

import rx.subscriptions.CompositeSubscription;

public final class CoachClientPersonalPresenter {
    /**
     * Only the calls made by ShowPersonalFunction are declared here; showBirthday, which it also
     * calls, comes from the inherited View2 contract.
     */
    public interface PersonalView extends BasicInfoPresenter.View2 {
    void showFirstName(String firstName);
    void showLastName(String lastName);
    void showGender(Gender gender);
    void showEmail(String email);
    void showPhone(String phone);
    void showNotes(String notes);
    void showSaved();
    }

    public CoachClientSelection coachClientSelection;
    public PersonalView view;
    /**
     * Replaced by ShowPersonalFunction on each call, before any view method runs.
     */
    public UserProfile coachClient;
    public DateFormatter dateFormatter;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
}
