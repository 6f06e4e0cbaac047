/*
 * Plain field holder for a club banner, filled and written by BannerJsonModel$$JsonObjectMapper
 * under the listed JSON keys.
 */
package velrato.android.common.structure.domain.api.banner.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One club banner: its picture, the link it opens and its place in the row.
 */
@JsonObject
public class BannerJsonModel {
    @JsonField(name = "id")
    public long id;

    @JsonField(name = "club_id")
    public long clubId;

    @JsonField(name = "image")
    public String image;

    @JsonField(name = "url")
    public String url;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "order")
    public int order;

    @JsonField(name = "url_type")
    public String urlType;

    /**
     * The validity bounds are boxed so an absent or null bound stays null, while the primitive
     * fields fall back to 0 or false.
     */
    @JsonField(name = "valid_from")
    public Long validFrom;

    @JsonField(name = "valid_until")
    public Long validUntil;

    @JsonField(name = "deleted")
    public boolean deleted;
}
