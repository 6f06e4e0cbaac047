/*
 * Immutable banner record; the constructor turns every null string into an empty one, so readers
 * of the public fields get no nulls.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.data;

import android.text.TextUtils;

public final class BannerItem {

    private final long id;
    public final String title;
    public final String imagePath;
    public final String linkType;
    public final String url;
    private final String buttonText;

    /**
     * Takes url before linkType, the reverse of the field order, so callers must pass them in this
     * order.
     */
    public BannerItem(long id, String title, String imagePath, String url, String linkType, String buttonText) {
        this.id = id;
        this.title = title == null ? "" : title;
        this.imagePath = imagePath == null ? "" : imagePath;
        this.linkType = linkType == null ? "" : linkType;
        this.url = url == null ? "" : url;
        this.buttonText = buttonText == null ? "" : buttonText;
    }

    /**
     * True only for a non-empty URL. A null URL was already turned into "".
     */
    public final boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }
}
