/*
 * Writes each MemberNote as one member_note row, using the column constants from
 * MemberNoteTableCreator and replace() for each item. Every item yields 1 when its row is written
 * and 0 when replace reports an error, and those values are the per-item counts of the
 * transaction.
 */
package velrato.android.virtuagym.structure.domain.membernote.db;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.virtuagym.injection.AppComponent;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteTableCreator;
import velrato.android.virtuagym.structure.domain.note.MemberNote;
import velrato.android.virtuagym.structure.domain.note.MemberNoteTable;

import java.util.List;

import javax.inject.Inject;

public final class InsertMemberNotes extends ListCountTransaction {

    @Inject
    public MemberNoteTable memberNotes;

    public InsertMemberNotes(List memberItems) {
        super(memberItems);
        // Injection runs in the constructor, so memberNotes is set before the first countItem
        // call.
        AppComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }

    @Override
    public int countItem(Object item) {
        MemberNote memberNote = (MemberNote) item;
        ContentValues values = new ContentValues();
        values.put(MemberNoteTableCreator.COLUMN_NAME_NOTE_ID, memberNote.noteId);
        values.put(MemberNoteTableCreator.COLUMN_NAME_MEMBER_ID, memberNote.memberId);
        values.put(MemberNoteTableCreator.COLUMN_NAME_CLUB_ID, memberNote.clubId);
        // timestamp must not be null; it is stored as milliseconds, so a note one second after the
        // epoch stores 1000.
        values.put(MemberNoteTableCreator.COLUMN_NAME_TIMESTAMP, memberNote.timestamp.getMillis());
        values.put(MemberNoteTableCreator.COLUMN_NAME_NOTE_TEXT, memberNote.noteText);
        values.put(MemberNoteTableCreator.COLUMN_NAME_NOTE_TYPE, memberNote.noteType);
        values.put(MemberNoteTableCreator.COLUMN_NAME_FROM_USER_AVATAR, memberNote.fromUserAvatar);
        values.put(MemberNoteTableCreator.COLUMN_NAME_FROM_USER_NAME, memberNote.fromUserName);
        // The dirty value is stored unchanged; DeleteMemberNotesByMember treats 0 as clean and
        // keeps any other value.
        values.put(MemberNoteTableCreator.COLUMN_NAME_DIRTY, memberNote.dirty);
        // replace returns the row id, or -1 on error, so a value above 0 means the row was
        // written.
        boolean isSuccess = database.replace(MemberNoteTableCreator.TABLE_NAME, null, values) > 0;
        return isSuccess ? 1 : 0;
    }
}
