package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One opening period: the weekday (1 is Monday) and the open and close times as HH:mm.
 */
@JsonObject
public class ClubOpeningPeriodJsonModel {
    @JsonField(name = "day")
    public int day;

    @JsonField(name = "open_time")
    public String openTime;

    @JsonField(name = "close_time")
    public String closeTime;
}
