/*
 * Lists the contact channels a coach can offer for a client, each paired with the string resource
 * the screen shows as its label.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model;

import velrato.android.virtuagym.pro.freezlab.R;

public enum MessageOption {
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    TEXT(R.string.message_option_text),
    WHATSAPP(R.string.message_option_whatsapp);

    private final int mNameResId;

    MessageOption(int nameResId) {
        this.mNameResId = nameResId;
    }

    public final int getNameResId() {
        return this.mNameResId;
    }
}
