/*
 * Screen contract reached through presenter.view: shows sender and keyboard, reads spinner
 * position and note text.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.view;

public interface ComposeNoteView {
    void showKeyboard();
    void showSenderImage(String senderImage);
    void showSenderName(String senderName);
    int getSelectedTypePosition();
    String getNoteText();
}
