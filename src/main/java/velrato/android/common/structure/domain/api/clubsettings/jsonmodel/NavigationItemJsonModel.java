/*
 * Holds one entry of a club's navigation menu as read from JSON: its type, label, url, icon, an
 * order number and whether it is enabled.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One item of a club's navigation menu.
 */
@JsonObject
public class NavigationItemJsonModel {
    @JsonField(name = "type")
    public String type;

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "url")
    public String url;

    @JsonField(name = "icon")
    public String icon;

    @JsonField(name = "order")
    public int order;

    @JsonField(name = "enabled")
    public boolean enabled;
}
