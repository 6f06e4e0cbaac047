/*
 * Models a response whose body carries a single social update in one field, and exposes it through
 * the list-shaped getItems contract of the base response.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import java.util.Arrays;
import java.util.List;

@JsonObject
public class SocialUpdateDetailApiResponse extends BaseApiResponse<SocialUpdateJsonModel> {
    @JsonField
    public SocialUpdateJsonModel socialUpdate;

    @Override
    public final List<SocialUpdateJsonModel> getItems() {
        // Arrays.asList wraps the one field as a fixed-size single-element list; if socialUpdate
        // is null the list still has one element, a null, rather than being empty.
        return Arrays.asList(socialUpdate);
    }
}
