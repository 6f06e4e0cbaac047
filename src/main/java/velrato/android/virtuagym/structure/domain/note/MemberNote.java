package velrato.android.virtuagym.structure.domain.note;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.units.DateTime;

/**
 * Representation of a member note. It maps a "member note" that can be send to the backend.
 *
 * @see velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.MemberNoteJsonModel
 */
public final class MemberNote {
    /**
     * id is the local row ID and noteId the note ID. Like memberId, both are null when not
     * positive.
     */
    @Nullable
    public Long id;
    @Nullable
    public Long noteId;
    @Nullable
    public Long memberId;
    public final long clubId;
    /**
     * Unlike MedicalInfo, the timestamp is not checked for null or 0.
     */
    public final DateTime timestamp;
    public final String noteText;
    public final String noteType;
    public final String fromUserAvatar;
    public final String fromUserName;
    /**
     * Final, so a note cannot be marked dirty after construction; a new instance is needed for
     * that.
     */
    public final boolean dirty;

    /**
     * Constructs a MemberNote
     *
     * @param id             The local row ID of the note
     * @param noteId         The note ID
     * @param memberId       The member ID to which this note belongs
     * @param clubId         The club ID to which this note belongs
     * @param timestamp      The timestamp of the note
     * @param noteText       The note message
     * @param noteType       The note type
     * @param fromUserAvatar The avatar of the user that created the note
     * @param fromUserName   The user name of the user that created the note
     * @param dirty          flag that indicates that the note was modified locally
     */
    public MemberNote(@Nullable Long id, @Nullable Long noteId, @Nullable Long memberId,
                      long clubId, DateTime timestamp, String noteText, String noteType,
                      String fromUserAvatar, String fromUserName, boolean dirty) {
        // Zero or negative IDs become null, so a 0 read from the database counts as absent.
        this.id = id != null && id > 0 ? id : null;
        this.noteId = noteId != null && noteId > 0 ? noteId : null;
        this.memberId = memberId != null && memberId > 0 ? memberId : null;
        this.clubId = clubId;
        this.timestamp = timestamp;
        this.noteText = noteText;
        this.noteType = noteType;
        this.fromUserAvatar = fromUserAvatar;
        this.fromUserName = fromUserName;
        this.dirty = dirty;
    }
}
