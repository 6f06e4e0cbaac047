/*
 * Loads what the group detail screen needs. loadGroupData fetches the group from GroupService,
 * then stores it locally and loads the first message page at the same time, zipping both into one
 * GroupDetailData. loadGroup instead reads a single group from the local fitgroup table, and
 * loadMessages fetches a page of messages. The requests are subscribed on the io scheduler and
 * deliver their results on the main thread, so callers can touch views in their actions.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.data;

import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.api.group.service.GroupService;
import velrato.android.common.structure.domain.api.message.repository.MessageRepository;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.message.Message;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupQuery;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class GroupDetailDataLoader {
    public GroupService groupApi;
    public MessageRepository messageApi;
    public FitGroupStorage messagesUseCase;
    public FitGroupQuery groupUseCase;

    /**
     * At most one row is requested (limit 1). The cursor rows are mapped with query.group and then
     * passed through FirstGroup to produce the emitted value.
     */
    public final Single<Group> loadGroup(int group_id) {

        FitGroupQuery query = groupUseCase;
        QueryBuilder.BuiltQuery groupQuery = new QueryBuilder()
                .select()
                .clause("FROM", new String[]{"fitgroup"})
                .clause("WHERE", "group_id")
                .equalTo(group_id)
                .limit(1)
                .build();
        FitGroupQuery.FirstGroup groupFunc = new FitGroupQuery.FirstGroup(query);
        return new CursorQueryTask(groupQuery)
                .query()
                .map(new CursorListMapper(query.group))
                .map(groupFunc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The offset is passed unchanged to getGroupMessages, and loadGroupData uses 1 for the first
     * page. A null group, a group whose messages cannot be viewed, and a failed request all yield
     * an empty list, so a caller cannot tell a failure from a group without messages.
     */
    public final Single<List<Message>> loadMessages(Group group, int offset) {

        if (group != null && group.canViewMessages()) {
            return messageApi
                    .getGroupMessages(group.groupId, offset)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(ScalarSynchronousSingle.<List<Message>>create(new ArrayList<>()));
        } else {
            return ScalarSynchronousSingle.<List<Message>>create(new ArrayList<>());
        }
    }

    public final Single<GroupDetailData> loadGroupData(int group_id) {

        return groupApi
                .getGroup(group_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap((g) -> {

                    // When the API emits null, nothing is stored and the result holds a null group
                    // with no messages. GroupDataLoadedAction then skips the group and shows the
                    // no-content text, because its private-content check needs a non-null group.
                    if (g != null) {

                        // The group is stored in the fitgroup table; DataCombiner discards the
                        // stored count and pairs the API group with the loaded messages.
                        return Single.zip(FitGroupStorage.saveFitGroups(Arrays.asList(new Group[]{g})),
                                loadMessages(g, 1),
                                new DataCombiner(g))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    } else {
                        return ScalarSynchronousSingle.create(new GroupDetailData(null, new ArrayList<>()));
                    }
                });
    }

    /**
     * Keeps the group taken from the API response. The first argument (rows stored) is unused.
     */
    final class DataCombiner implements Func2<Integer, List<Message>, GroupDetailData> {
        /**
         * This is the group the API returned, captured before the zip so it survives whatever the
         * storage step emits.
         */
        private Group group;

        public DataCombiner(Group group) {
            this.group = group;
        }

        @Override public final GroupDetailData call(Integer ignored, List<Message> messages) {
            return new GroupDetailData(group,messages);
        }
    }

    /**
     * This is the combined result handed to the presenter. group is null when the API returned no
     * group.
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
