/*
 * Handles a join click. A group that is not joinable goes through presenter.joinGroup, which sets
 * pendingJoin on success; otherwise the join is sent here and pendingJoin is cleared on success.
 * Both paths reload the group afterwards.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class JoinGroupAction implements Action1<Void> {

    final GroupDetailPresenter presenter;

    public JoinGroupAction(GroupDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void call(Void aVoid) {

        // This requires a loaded group, since presenter.group is dereferenced here and a null
        // group would throw.
        if (!presenter.group.joinable) {

            presenter.joinGroup();
            return;
        }

        Action1<TimestampedResponse> groupJoinedAction = new Action1<TimestampedResponse>() {

            @Override
            public void call(TimestampedResponse response) {
                if (response.isSuccess()) {
                    // A direct join clears pendingJoin, so showsJoinHeader depends on membership
                    // alone again.
                    presenter.pendingJoin = false;
                    presenter.loadGroup();
                }
            }
        };

        Subscription s = presenter.groupApi
                .joinGroup(presenter.view.getGroupId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupJoinedAction, new ErrorLoggingAction());


        // The request is registered with the presenter's subscriptions so it is cancelled along
        // with the presenter's other requests.
        presenter.subscriptions.add(s);
    }

}
