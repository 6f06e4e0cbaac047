/*
 * Connects a SearchView's query and focus events to a SearchCallbacks implementation, which does
 * the actual filtering and keyboard and view handling. setCallback must be called before
 * bindSearchView's listeners fire, and before refreshSearch or closeSearch, because every method
 * calls through callback.
 */
package velrato.android.virtuagym.structure.presentation.widget.fab;

import android.support.v7.widget.SearchView;
import android.view.View;

public final class SearchViewHelper {

    public interface SearchCallbacks {
        void filterResults(String query);
        void expandSuggestions();
        void restoreState();
        int getQueryLength();
        void collapseSearch();
        void hideKeyboard();
        void resetQuery();
    }

    public SearchCallbacks callback;

    public final void setCallback(SearchCallbacks callback) {
        this.callback = callback;
    }

    public final void refreshSearch() {
        callback.collapseSearch();
    }

    public final void bindSearchView(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Hide the keyboard
                callback.hideKeyboard();
                // Collapse the SearchView
                callback.collapseSearch();
                // Returning true marks the submit as handled, so SearchView takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A single character is ignored: "a" does nothing, "ab" filters, and clearing the
                // text to "" passes null to reset the results.
                if (newText.length() >= 2) {
                    callback.filterResults(newText);
                } else if (newText.length() == 0) {
                    callback.filterResults(null);
                }

                return true;
            }
        });

        searchView.setOnQueryTextFocusChangeListener((View v, boolean hasFocus) -> {
            // When focus is lost with at most one character typed, expand the suggestions.
            if (!hasFocus && callback.getQueryLength() <= 1) {
                callback.expandSuggestions();
            }
        });
    }

    /**
     * The suggestions are expanded first, then the query is cleared, and the earlier state is
     * restored last.
     */
    public final void closeSearch() {
        callback.expandSuggestions();
        callback.resetQuery();
        callback.restoreState();
    }
}
