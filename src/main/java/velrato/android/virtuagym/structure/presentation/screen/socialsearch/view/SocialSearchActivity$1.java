package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay;

/**
 * Passes each text typed in the search bar to the search pages.
 */
final class SocialSearchActivity$1 implements SearchBar.OnQueryTextChangedListener {

    final SocialSearchActivity activity;

    SocialSearchActivity$1(SocialSearchActivity socialsearchactivity) {
        super();
        activity = socialsearchactivity;
    }

    @Override
    public final void onQueryTextChanged(String query) {
        SocialSearchRelay.submitQuery(query);
    }
}
