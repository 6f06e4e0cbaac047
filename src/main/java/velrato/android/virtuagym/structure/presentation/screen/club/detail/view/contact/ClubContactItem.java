package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.text.TextUtils;

/**
 * What the contact card shows of a club: its name and logo on the brand colour, the ways to
 * contact it (phone, e-mail, website, Facebook page) and whether it has a class schedule.
 */
public final class ClubContactItem {
    public final String name;
    public final String iconUrl;
    public final int iconBackgroundColor;
    public final String phoneNumber;
    public final String email;
    public final String websiteUrl;
    public final String facebookUrl;
    public final boolean hasSchedule;

    public ClubContactItem(String name, String iconUrl, int iconBackgroundColor, String phoneNumber, String email,
                           String websiteUrl, String facebookUrl, boolean hasSchedule) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.iconBackgroundColor = iconBackgroundColor;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.websiteUrl = websiteUrl;
        this.facebookUrl = facebookUrl;
        this.hasSchedule = hasSchedule;
    }

    public final boolean hasPhone() {
        return !TextUtils.isEmpty(phoneNumber);
    }

    public final boolean hasEmail() {
        return !TextUtils.isEmpty(email);
    }

    public final boolean hasWebsite() {
        return !TextUtils.isEmpty(websiteUrl);
    }

    /**
     * The social page the card offers (its FACEBOOK contact option).
     */
    public final boolean hasFacebook() {
        return !TextUtils.isEmpty(facebookUrl);
    }
}
