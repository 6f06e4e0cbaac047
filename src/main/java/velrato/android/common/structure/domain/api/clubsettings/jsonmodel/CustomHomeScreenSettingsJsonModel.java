/*
 * Holds the appearance settings of a club's home screen as read from JSON: a colour, the item
 * shape, the text alignment, how many items a row holds and whether text has a shadow.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * How a club's custom home screen looks.
 */
@JsonObject
public class CustomHomeScreenSettingsJsonModel {
    @JsonField(name = "background_color")
    public String backgroundColor;

    @JsonField(name = "homescreen_items_shape")
    public String homescreenItemsShape;

    @JsonField(name = "horizontal_text_alignment")
    public String horizontalTextAlignment;

    @JsonField(name = "items_per_row")
    public int itemsPerRow;

    @JsonField(name = "text_shadow_enabled")
    public boolean textShadowEnabled;
}
