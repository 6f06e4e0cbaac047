/*
 * Maps API message models to Message objects, one per model and in the same order.
 */
package velrato.android.common.structure.domain.model.message;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts from MessageJsonModel to Message object.
 */
public final class MessageMapper extends CursorMapper implements CursorMapper.Converter<MessageJsonModel, Message> {

    @Override
    public List<Message> fromJsonModels(List<MessageJsonModel> data) {
        List<Message> messages = new ArrayList<>();
        // A model with a null text, avatar or display name makes the Message constructor throw,
        // which ends the whole mapping instead of skipping that entry.
        for (int i = 0; i < data.size(); i++) {
            MessageJsonModel message = data.get(i);
            // userLiked is an int flag where only 1 means liked.
            messages.add(new Message(
                    message.messageId,
                    message.message,
                    message.userId,
                    message.userAvatar,
                    message.userDisplayName,
                    message.nrLikes,
                    message.nrComments,
                    message.userLiked == 1,
                    message.timestamp,
                    message.videoUrl,
                    message.image
            ));
        }
        return messages;
    }
}
