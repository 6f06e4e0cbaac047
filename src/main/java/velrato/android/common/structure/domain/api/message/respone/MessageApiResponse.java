/*
 * Holds message records in a public result list filled from the "result" key; getResult hands out
 * that same list to callers working with BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.message.respone;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of MessageJsonModel.
 */
@JsonObject
public class MessageApiResponse extends BaseApiResponse<MessageJsonModel> {
    @JsonField(name = "result")
    public List<MessageJsonModel> result;

    @Override
    public final List<MessageJsonModel> getResult() {
        // Returns the field itself, not a copy.
        return result;
    }
}
