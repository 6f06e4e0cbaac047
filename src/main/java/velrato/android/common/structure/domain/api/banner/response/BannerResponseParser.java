/*
 * Binds the generic JSON response parser to the banner types by naming BannerApiResponse as the
 * class to parse into, with BannerJsonModel as the item model.
 */
package velrato.android.common.structure.domain.api.banner.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

public final class BannerResponseParser extends JsonResponseParser<BannerApiResponse, BannerJsonModel> {
    @Override
    protected final Class<BannerApiResponse> getResponseClass() {
        return BannerApiResponse.class;
    }
}
