/*
 * Lists what a note overview screen offers its presenter: showing or hiding the list and empty
 * state, the header image, the category filter, the notes and their count, refresh state and
 * scroll position.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view;

import velrato.android.virtuagym.structure.domain.note.NoteType;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteItem;

import java.util.List;

public interface NoteOverviewView {
    void showList();

    void hideList();

    void showHeaderImage(String imageUrl);

    void selectCategory(NoteType categoryFilter);

    void showEmptyState();

    void setNotes(List<NoteItem> notes);

    void showNoteCount(int total);

    /** Stops the pull-to-refresh indicator. */
    void stopRefreshing();

    void scrollTo(int scroll);

    void hideEmptyState();
}
