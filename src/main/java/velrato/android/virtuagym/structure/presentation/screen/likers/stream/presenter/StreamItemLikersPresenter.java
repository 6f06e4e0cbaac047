/*
 * Supplies pages of users who liked either a message or a social update to the shared user-list
 * presenter. attachView keeps a typed reference to the view, and fetchUsers uses it to read the
 * entity type and id. fetchUsers calls the matching repository with a page size of 30. It then
 * maps the returned likes into UserListItems with UserListMapper.toItems.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

import velrato.android.common.structure.domain.api.message.repository.MessageRepository;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

public final class StreamItemLikersPresenter extends UserListPresenter<StreamItemLikersPresenter.StreamItemLikersView> {

    public SocialUpdateRepository socialUpdateInteractor;
    public MessageRepository messageInteractor;
    public UserListMapper userListMapper;

    private StreamItemLikersView likersView;

    /**
     * Must run before fetchUsers, because fetchUsers dereferences likersView.
     */
    public final void attachView(StreamItemLikersView view) {
        likersView = view;
        super.attachView(view);
    }

    @Override
    protected final Single<List<UserListItem>> fetchUsers(int page) {
        // Fallback when the entity type is null or matches neither branch: the result is an empty
        // page.
        Single likesObservable = ScalarSynchronousSingle.create(new ArrayList());

        if (likersView.getEntityType() == StreamItemLikersActivity.EntityType.MESSAGE) {
            // Both branches request 30 likes per page, for the given page number.
            likesObservable = messageInteractor.getMessageLikes(likersView.getEntityId(), page, 30);
        } else if (likersView.getEntityType() == StreamItemLikersActivity.EntityType.SOCIAL_UPDATE) {
            likesObservable = socialUpdateInteractor.fetchLikes(likersView.getEntityId(), page, 30);
        }

        return likesObservable.map(new Func1() {
            @Override
            public final Object call(Object likes) {
                // The raw cast assumes the chosen Single emits a List.
                return UserListMapper.toItems((List) likes);
            }
        });
    }

    public interface StreamItemLikersView extends UserListPresenter.UserListView {
        StreamItemLikersActivity.EntityType getEntityType();
        int getEntityId();
    }
}
