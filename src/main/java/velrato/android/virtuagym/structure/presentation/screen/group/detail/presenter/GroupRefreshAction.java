/*
 * Reacts to an emitted group by applying it to the view at once and also starting a full reload of
 * the group and its first message page.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.domain.model.group.Group;

import rx.functions.Action1;

public final class GroupRefreshAction implements Action1<Group> {

    final GroupDetailPresenter presenter;

    public GroupRefreshAction(GroupDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void call(Group group) {

        presenter.loadGroup();
        presenter.onGroupLoaded(group);
    }
}
