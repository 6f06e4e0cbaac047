package velrato.android.common.structure.domain.model.banner;

/**
 * One club banner: its picture, the link it opens and its place in the row.
 */
public final class Banner {

    public final long id;
    public final long clubId;
    public final String title;
    public final String imageUrl;
    public final String linkUrl;
    public final int order;

    public Banner(long id, long clubId, String title, String imageUrl, String linkUrl, int order) {
        this.id = id;
        this.clubId = clubId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.order = order;
    }
}
