package velrato.android.virtuagym.structure.presentation.widget.clubbanner.data;

import android.text.TextUtils;

/**
 * Every null string becomes "", so readers never see null text.
 */
public final class BannerItem {

    private final long id;
    public final String title;
    public final String subtitle;
    public final String linkUrl;
    public final String imageUrl;
    private final String buttonText;

    public BannerItem(long id, String title, String subtitle, String imageUrl, String linkUrl, String buttonText) {
        this.id = id;
        this.title = title == null ? "" : title;
        this.subtitle = subtitle == null ? "" : subtitle;
        this.linkUrl = linkUrl == null ? "" : linkUrl;
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        this.buttonText = buttonText == null ? "" : buttonText;
    }

    /**
     * True only for a non-empty image URL. A null URL was already turned into "".
     */
    public final boolean hasImage() {
        return !TextUtils.isEmpty(imageUrl);
    }
}
