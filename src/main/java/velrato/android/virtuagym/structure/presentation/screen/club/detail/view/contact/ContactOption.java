/*
 * The contact choices offered in the options dialog. Each carries the string resource id the card
 * shows as its label.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import velrato.android.virtuagym.pro.freezlab.R;

public enum ContactOption {
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    WEBSITE(R.string.website),
    FACEBOOK(R.string.facebook);
    
    private final int nameResId;

    ContactOption(int i) {
        this.nameResId = i;
    }

    public final int getNameResId() {
        return this.nameResId;
    }
}
