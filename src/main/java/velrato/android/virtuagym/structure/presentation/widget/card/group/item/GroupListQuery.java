/*
 * Loads the groups the user has joined, skipping pending invitations, as an RxJava Single of list
 * items. Each row becomes a GroupItem through the injected mapper, and the list always ends with
 * one AddMoreItem.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.item;

import javax.inject.Inject;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Func1;

public final class GroupListQuery extends BaseDatabaseSource {

    /**
     * Must be injected before getGroups runs, or CursorListMapper receives null.
     */
    @Inject public GroupCursorMapper mapper;

    public final Single<List<ListItem>> getGroups() {
        // Selects rows of fitgroup with joined = 1 and pending_invitation = 0, largest nr_members
        // first. For example, groups with 50, 12 and 3 members come out in that order.
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select(new String[]{"group_id", "name", "avatar"})
                .from(new String[]{"fitgroup"})
                .clause("WHERE", "joined").equalTo(1)
                .clause("AND", "pending_invitation").equalTo(0)
                .orderBy(new String[]{"nr_members DESC"})
                .build();
        CursorQueryTask select = new CursorQueryTask(query);

        // Rows are mapped to GroupItems first, then AddMoreItem is appended. Zero matching groups
        // still yield a one-item list holding only AddMoreItem.
        Single<List<ListItem>> all = select.query()
                .map(new CursorListMapper(mapper))
                .map(new AddMoreItemAppender());
        return all;
    }

    private final class AddMoreItemAppender implements Func1<List<ListItem>, List<ListItem>> {
        @Override
        public final List<ListItem> call(List<ListItem> groupItems) {
            // Copies into a new ArrayList before appending, so the list returned by the mapper is
            // never modified.
            List<ListItem> pagerItemList = new ArrayList<>();
            pagerItemList.addAll(groupItems);
            pagerItemList.add(new AddMoreItem());
            return pagerItemList;
        }
    }
}
