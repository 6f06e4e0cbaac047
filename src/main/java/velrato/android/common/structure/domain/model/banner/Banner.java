package velrato.android.common.structure.domain.model.banner;

import velrato.android.common.structure.data.units.DateTime;

/**
 * One club banner: its picture, the link it opens and its place in the row, the kind of link, the
 * time it is shown in (null leaves that side open) and whether the club deleted it.
 */
public final class Banner {

    public final long id;
    public final long clubId;
    public final String title;
    public final String imageUrl;
    public final String linkUrl;
    public final int order;
    public final String urlType;
    public final DateTime validFrom;
    public final DateTime validUntil;
    public final boolean deleted;

    public Banner(long id, long clubId, String title, String imageUrl, String linkUrl, int order,
                  String urlType, DateTime validFrom, DateTime validUntil, boolean deleted) {
        this.id = id;
        this.clubId = clubId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.order = order;
        this.urlType = urlType;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.deleted = deleted;
    }
}
