/*
 * Exposes the message API as RxJava Singles. Each public method builds a request object and runs
 * it through execute, inherited from ApiBatchLoader. The read calls then map the raw response
 * through a ResponseMapper and a JsonListMapper into domain models. The like calls return the
 * TimestampedResponse unmapped. The four public parser and mapper fields are read at the moment
 * each chain is built, so they have to be assigned before any read call.
 */
package velrato.android.common.structure.domain.api.message.repository;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.rx.FirstItemFunc;
import velrato.android.common.structure.domain.api.message.request.GroupMessagesRequest;
import velrato.android.common.structure.domain.api.message.request.MessageLikeRequest;
import velrato.android.common.structure.domain.api.message.request.MessageLikesRequest;
import velrato.android.common.structure.domain.api.message.request.MessageRequest;
import velrato.android.common.structure.domain.api.message.respone.MessageResponseType;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactResponseType;
import velrato.android.common.structure.domain.model.message.Message;
import velrato.android.common.structure.domain.model.message.MessageMapper;
import velrato.android.common.structure.domain.model.usercompact.CompactUserModelMapper;
import velrato.android.common.structure.domain.model.usercompact.User;

import java.util.List;

import rx.Single;

public final class MessageRepository extends ApiBatchLoader {

    /**
     * Message classes
     */
    public MessageResponseType messageResponse;
    /**
     * Turns parsed message JSON models into Message objects; used by getGroupMessages and
     * getMessage.
     */
    public MessageMapper messageListModel;

    /**
     * User Classes
     */
    public UserCompactResponseType userCompactResponse;
    /**
     * Turns parsed compact-user JSON into User objects; used only by getMessageLikes.
     */
    public CompactUserModelMapper userListModel;

    /**
     * A page below 1 is raised to 1 by GroupMessagesRequest, and the page size is fixed at 10.
     */
    public final Single<List<Message>> getGroupMessages(int groupId, @IntRange(from = 1) int page) {
        return loadMessages(new GroupMessagesRequest(groupId, page));
    }

    /**
     * Reuses the list pipeline for a single message, and FirstItemFunc reduces the resulting list
     * to one Message.
     */
    public final Single<Message> getMessage(int messageId) {
        return loadMessages(new MessageRequest(messageId))
                .map(new FirstItemFunc<>());
    }

    /**
     * Sends {"like":1}; unlikeMessage differs only in sending 0 to the same endpoint.
     */
    public final Single<TimestampedResponse> likeMessage(int messageId) {
        return execute(new MessageLikeRequest(messageId, true));
    }

    public final Single<TimestampedResponse> unlikeMessage(int messageId) {
        return execute(new MessageLikeRequest(messageId, false));
    }

    /**
     * Both page and maxResults are clamped to at least 1 by MessageLikesRequest, and the result
     * goes through the user mappers, not the message ones.
     */
    public final Single<List<User>> getMessageLikes(int messageId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        return execute(new MessageLikesRequest(messageId, page, maxResults))
                .map(new ResponseMapper(userCompactResponse))
                .map(new JsonListMapper<>(userListModel));
    }

    @NonNull
    private Single<List<Message>> loadMessages(GetRequest request) {
        return execute(request)
                .map(new ResponseMapper(messageResponse))
                .map(new JsonListMapper<>(messageListModel));
    }
}
