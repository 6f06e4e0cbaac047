/*
 * Writes each Group of a list as one row of the fitgroup table, with one countItem call per item.
 * Boolean flags are stored as 0 or 1 integers. Because replace() is used, a row that clashes with
 * a uniqueness constraint already in the table replaces the old row instead of failing the insert.
 */
package velrato.android.virtuagym.structure.domain.fitgroup.db;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.group.GroupMapper;
import velrato.android.virtuagym.injection.AppComponent;

import java.util.List;

import javax.inject.Inject;

public final class InsertFitGroup extends ListCountTransaction {

    @Inject
    public GroupMapper group;

    public InsertFitGroup(List items) {
        super(items);
        // Injection runs in the constructor, so the group field is set before any countItem call.
        AppComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }

    @Override
    public int countItem(Object item) {
        Group fitGroup = (Group) item;
        ContentValues values = new ContentValues();
        values.put("group_id", fitGroup.groupId);
        values.put("name", fitGroup.name);
        values.put("descr", fitGroup.description);
        values.put("language", fitGroup.language);
        // Every boolean flag maps to 1 for true and 0 for false; for example, joinable=true stores
        // 1.
        values.put("joinable", fitGroup.joinable ? 1 : 0);
        values.put("allowed_to_comment", fitGroup.allowedToComment ? 1 : 0);
        values.put("allowed_to_post", fitGroup.allowedToPost ? 1 : 0);
        values.put("nr_members", fitGroup.memberCount);
        values.put("joined", fitGroup.joined ? 1 : 0);
        values.put("pending_invitation", fitGroup.pendingInvitation ? 1 : 0);
        values.put("club_id", fitGroup.clubId);
        values.put("avatar", fitGroup.avatar);
        values.put("header_image", fitGroup.headerImage);
        // replace returns the new row id, or -1 on error, so each item counts 1 when written and 0
        // when it fails.
        boolean isSuccess = database.replace("fitgroup", null, values) > 0;
        return isSuccess ? 1 : 0;
    }
}
