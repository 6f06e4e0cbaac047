/*
 * Loads one activity-stream item by its update id. A SELECT on the socialupdate table filtered on
 * update_id is run as a cursor query. The rows are mapped to a list through the previewStore
 * mapper, and FirstItemFunc reduces that list to a single item.
 */
package velrato.android.common.structure.domain.db.activity;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.rx.FirstItemFunc;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper;

import rx.Single;

public final class ActivityPreviewsQuery extends BaseDatabaseSource {

    /**
     * Handed to CursorListMapper when loadActivityPreviews builds its Single, so it has to be set
     * before that method is called.
     */
    public SocialUpdateMapper previewStore;

    public final Single<ActivityStreamItem> loadActivityPreviews(int updateId) {
        QueryBuilder.BuiltQuery query = new QueryBuilder().select().clause("FROM", new String[]{SocialUpdateTable.getTable()}).clause("WHERE", SocialUpdateTable.getUpdateId()).equalTo(Integer.valueOf(updateId)).build();
        // update_id is declared UNIQUE in SocialUpdateTable, so the mapped list holds at most one
        // row for a given id.
        return new CursorQueryTask(query).query().map(new CursorListMapper(this.previewStore)).map(new FirstItemFunc());
    }
}
