/*
 * Holds one public MemberNoteStorage reference, named request, for the compose-note screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.model;

import velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage;

public final class ComposeNoteModel {

    public MemberNoteStorage request;
}
