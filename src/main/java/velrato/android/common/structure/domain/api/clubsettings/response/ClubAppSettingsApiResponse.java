/*
 * Holds a parsed API response whose "result" array becomes a list of club app settings; the other
 * response fields come from BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.clubsettings.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of ClubAppSettingsJsonModel.
 */
@JsonObject
public class ClubAppSettingsApiResponse extends BaseApiResponse<ClubAppSettingsJsonModel> {
    @JsonField(name = "result")
    public List<ClubAppSettingsJsonModel> result;

    @Override
    public final List<ClubAppSettingsJsonModel> getResult() {
        // Returns the field as it is, which is null when the response carried no "result" array.
        return result;
    }
}
