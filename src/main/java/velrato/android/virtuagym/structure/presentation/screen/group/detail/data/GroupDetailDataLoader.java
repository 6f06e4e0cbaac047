package velrato.android.virtuagym.structure.presentation.screen.group.detail.data;

import velrato.android.common.structure.data.db.CursorMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.api.group.service.GroupService;
import velrato.android.common.structure.domain.api.message.repository.MessageRepository;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.message.Message;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupQuery;
import velrato.android.virtuagym.structure.domain.db.fitgroup.FitGroupQueryFunc;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.b.g;
import rx.c.e.h;
import rx.schedulers.Schedulers;

/**
 * Loads a group from the local fitgroup table or from the group API, together with its messages.
 */
public final class GroupDetailDataLoader {
    public GroupService groupApi;
    public MessageRepository messageApi;
    public FitGroupStorage messagesUseCase;
    public FitGroupQuery groupUseCase;

    public final Observable<Group> loadGroup(int group_id) {

        FitGroupQuery query = groupUseCase;
        // Selects at most one fitgroup row whose group_id equals the given id.
        QueryBuilder.Query groupQuery = new QueryBuilder()
                .select()
                .appendAll("FROM", new String[]{"fitgroup"})
                .append("WHERE", "group_id")
                .equalTo(group_id)
                .limit(1)
                .build();
        // The cursor mapping and the row function both come from groupUseCase.
        FitGroupQueryFunc groupFunc = new FitGroupQueryFunc(query);
        return new CursorQueryTask(groupQuery)
                .execute()
                .b(new CursorMapper(query.mapper))
                .b(groupFunc)
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.io());
    }

    public final Observable<List<Message>> loadMessages(Group group, int offset) {

        // Messages are requested only for a non-null group that allows viewing them. Otherwise a
        // new empty list is used and messageApi is not called.
        if (group != null && group.canViewMessages()) {
            return messageApi
                    .getGroupMessages(group.id, offset)
                    .a(AndroidSchedulers.mainThread())
                    .b(Schedulers.io())
                    .b(h.<List<Message>>a(new ArrayList<>()));
        } else {
            return h.<List<Message>>a(new ArrayList<>());
        }
    }

    /**
     * Messages always start at offset 1 here. A null group from the API gives GroupDetailData with
     * a null group and an empty message list.
     */
    public final Observable<GroupDetailData> loadGroupData(int group_id) {

        return groupApi
                .getGroup(group_id)
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.io())
                .a((g) -> {

                    if (g != null) {

                        // DataCombiner discards the fromApi list and pairs the API group with the
                        // loaded messages.
                        return Observable.a(FitGroupStorage.fromApi(Arrays.asList(new Group[]{g})),
                                loadMessages(g, 1),
                                new DataCombiner(g))
                                .b(Schedulers.io())
                                .a(AndroidSchedulers.mainThread());
                    } else {
                        return h.a(new GroupDetailData(null, new ArrayList<>()));
                    }
                });
    }

    /**
     * Keeps the group taken from the API response. The first list argument is unused.
     */
    final class DataCombiner implements g<List<Group>, List<Message>, GroupDetailData> {
        private Group group;

        public DataCombiner(Group group) {
            this.group = group;
        }

        @Override public final GroupDetailData a(List<Group> ignored, List<Message> messages) {
            return new GroupDetailData(group,messages);
        }
    }

    /**
     * group is null when the API returned no group.
     */
    public final class GroupDetailData {

        public final List<Message> messages;
        public final Group group;

        public GroupDetailData(Group group, List<Message> messages) {
            this.group = group;
            this.messages = messages;
        }
    }
}
