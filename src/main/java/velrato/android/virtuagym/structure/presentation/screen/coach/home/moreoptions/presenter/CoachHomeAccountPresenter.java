/*
 * Holds the collaborators of the coach account screen: the fragment, the current user, a navigator
 * and a feedback sender. CoachHomeAccountFragment fills in the fragment reference and uses the
 * others from its menu handler, and `subscriptions` collects the bus subscriptions that the
 * fragment adds in onResume and clears in onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.presenter;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.view.CoachHomeAccountFragment;

import rx.subscriptions.CompositeSubscription;

public final class CoachHomeAccountPresenter {
    public IntentHelper feedbackSender;

    public CoachHomeAccountFragment fragment;
    public UserProfile currentUser;
    public Navigator navigation;
    public CompositeSubscription subscriptions = new CompositeSubscription();
}
