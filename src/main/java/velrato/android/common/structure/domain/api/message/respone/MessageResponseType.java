/*
 * Binds the message API response to JsonResponseParser by naming MessageApiResponse as the class
 * to parse, with MessageJsonModel as the item type.
 */
package velrato.android.common.structure.domain.api.message.respone;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

public final class MessageResponseType extends JsonResponseParser<MessageApiResponse, MessageJsonModel> {
    /**
     * The returned class tells the generic parser which concrete response type to build.
     */
    @Override
    protected final Class<MessageApiResponse> getResponseClass() {
        return MessageApiResponse.class;
    }
}
