/*
 * Response body for the banner request; the result array is parsed by
 * BannerApiResponse$$JsonObjectMapper and exposed through getResult.
 */
package velrato.android.common.structure.domain.api.banner.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of BannerJsonModel.
 */
@JsonObject
public class BannerApiResponse extends BaseApiResponse<BannerJsonModel> {
    @JsonField(name = "result")
    public List<BannerJsonModel> result;

    @Override
    public final List<BannerJsonModel> getResult() {
        // Hands back the stored list itself, which is null when the response carried no result
        // array.
        return result;
    }
}
