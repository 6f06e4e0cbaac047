package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view;

import velrato.android.virtuagym.structure.domain.note.NoteType;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteItem;

import java.util.List;

/**
 * Operations the note overview screen exposes for loading, message, empty and list states.
 */
public interface NoteOverviewView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showMember(NoteType memberType);

    void showEmptyState();

    void setNotes(List<NoteItem> notes);

    void removeNote(int position);

    /** Stops the pull-to-refresh indicator. */
    void showContent();

    void scrollTo(int scroll);

    void hideProgress();
}
