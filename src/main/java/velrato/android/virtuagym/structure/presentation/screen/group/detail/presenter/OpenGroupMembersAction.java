/*
 * Opens the member list screen for the presenter's group when called, ignoring its Void argument.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;

import rx.functions.Action1;

public final class OpenGroupMembersAction implements Action1<Void> {
    /**
     * The presenter supplies both the navigator that starts the screen and the view that provides
     * the group id.
     */
    final GroupDetailPresenter presenter;

    public OpenGroupMembersAction(GroupDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void call(Void aVoid) {

        // Starts the members screen from navigator.activity, with view.getGroupId() as its id,
        // pushing in from the right.
        presenter.navigator.startActivityWithTransition(GroupMembersActivity.createIntent(presenter.navigator.activity,
                presenter.view.getGroupId()), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }
}
