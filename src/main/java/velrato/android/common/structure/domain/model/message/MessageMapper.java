package velrato.android.common.structure.domain.model.message;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts from MessageJsonModel to Message object.
 */
public final class MessageMapper extends CursorMapper implements CursorMapper.Converter<MessageJsonModel, Message> {

    /**
     * Keeps input order with one Message per model.
     */
    @Override
    public List<Message> convert(List<MessageJsonModel> data) {
        List<Message> messages = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            MessageJsonModel message = data.get(i);
            messages.add(new Message(
                    message.id,
                    message.message,
                    message.userId,
                    message.userAvatar,
                    message.userDisplayname,
                    message.likeCount,
                    message.commentCount,
                    message.liked == 1,
                    message.shareCount,
                    message.avatarPath,
                    message.displayText
            ));
        }
        return messages;
    }
}
