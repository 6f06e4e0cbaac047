/*
 * Turns the banner models of an API response into Banner objects, one each, in the order received,
 * converting the validity bounds from epoch seconds.
 */
package velrato.android.common.structure.domain.model.banner;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the banners of an API response to Banners, in the order they came.
 */
public final class BannerStore extends CursorMapper implements CursorMapper.Converter<BannerJsonModel, Banner> {

    @Override
    public List<Banner> fromJsonModels(List<BannerJsonModel> jsonModels) {
        List<Banner> banners = new ArrayList<>();
        for (BannerJsonModel json : jsonModels) {
            // The validity bounds are in seconds. A null bound stays null, which leaves that side
            // of the display window open.
            banners.add(new Banner(json.id, json.clubId, json.title, json.image, json.url, json.order, json.urlType,
                    json.validFrom != null ? DateTime.ofSeconds(json.validFrom) : null,
                    json.validUntil != null ? DateTime.ofSeconds(json.validUntil) : null, json.deleted));
        }
        return banners;
    }
}
