/*
 * Fetches the banner list: one BannerRequest runs through the inherited execute, its response is
 * parsed by the banner parser, and the parsed items are turned into Banner objects by the store.
 */
package velrato.android.common.structure.domain.api.banner.load;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.banner.request.BannerRequest;
import velrato.android.common.structure.domain.api.banner.response.BannerResponseParser;
import velrato.android.common.structure.domain.model.banner.Banner;
import velrato.android.common.structure.domain.model.banner.BannerStore;

import java.util.List;

import rx.Single;

public final class BannerLoader extends ApiBatchLoader {
    public BannerResponseParser bannerResponse;

    public BannerStore bannerStore;

    /**
     * Both mappers are built from the current field values on each call, so bannerResponse and
     * bannerStore must be set before this runs.
     */
    public final Single<List<Banner>> loadBanners() {
        return execute(new BannerRequest())
                .map(new ResponseMapper(bannerResponse))
                .map(new JsonListMapper(bannerStore));
    }
}
