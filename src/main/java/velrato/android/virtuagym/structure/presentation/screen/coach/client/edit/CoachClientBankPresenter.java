/*
 * Holds the state shared by the bank edit callbacks: ShowBankFunction stores the profile and fills
 * the bank form obtained from view, and CloseBankFunction finishes the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import android.app.Activity;

import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.CoachClientSelection;

import rx.subscriptions.CompositeSubscription;

public final class CoachClientBankPresenter {
    public CoachClientSelection coachClientSelection;
    public BankView view;
    public Activity activity;
    /**
     * Written by ShowBankFunction before any form field is set, so it matches the profile
     * currently shown.
     */
    public UserProfile coachClient;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public interface BankView {
        void finish();
        CoachClientBankForm getBankForm();
    }
}
