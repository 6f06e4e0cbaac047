package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view;

import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;

/**
 * Loads the next page of members when the list is scrolled near its end.
 */
final class SearchUsersFragment$1 implements EndlessScrollListener.OnLoadMoreListener {

    final SearchUsersFragment fragment;

    SearchUsersFragment$1(SearchUsersFragment searchusersfragment) {
        super();
        fragment = searchusersfragment;
    }

    @Override
    public final void onLoadMore(int page) {
        fragment.presenter.loadPage(page);
    }
}
