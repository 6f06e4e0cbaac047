package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.structure.domain.note.MemberNote;
import velrato.android.virtuagym.structure.domain.note.NoteType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Maps note entity domain models to view models.
 */
public final class NoteMapper {
    /**
     * Map a query result into a list of view models.
     */
    public static List<NoteItem> map(List<MemberNote> notes) {
        // The output keeps the input order, so the query's newest-first sorting carries through;
        // an empty input gives an empty list.
        List<NoteItem> items = new ArrayList<>();
        for (MemberNote note : notes) {
            String imageUrl = BaseApplication.getThumbnailUrl("userpic/l", note.fromUserAvatar);
            NoteType category = null;
            try {
                // Matches the upper-cased stored type against the constant names; a null type
                // throws here and is caught like an unknown one.
                category = NoteType.valueOf(note.noteType.toUpperCase(Locale.ROOT));
            } catch (Exception e) {
                // Missing or unknown note types are shown without a category.
            }
            items.add(new NoteItem(
                    note.id,
                    imageUrl,
                    note.fromUserName,
                    category,
                    note.noteText,
                    note.timestamp
            ));
        }
        return items;
    }
}
