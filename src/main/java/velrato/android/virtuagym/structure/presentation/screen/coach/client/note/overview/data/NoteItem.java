/*
 * Holds one note row as NoteMapper builds it: id, the writer's thumbnail URL and name, an optional
 * category, the text, and the note's timestamp, which is kept in the author field.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.note.NoteType;

/**
 * View model for a single note.
 */
public final class NoteItem {
    public long id;
    public String imageUrl;
    public String name;
    /**
     * Null when the stored note type is missing or matches no NoteType.
     */
    public @Nullable NoteType category;
    public String text;
    public DateTime author;

    public NoteItem(long id, String imageUrl, String name, @Nullable NoteType category, String text, DateTime author) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.name = name;
        this.category = category;
        this.text = text;
        this.author = author;
    }
}
