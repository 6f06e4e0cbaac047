/*
 * Writes activity stream items one at a time into the table named by SocialUpdateTable.getTable().
 * Column values come from the static SocialUpdateMapper.toContentValues, and replace lets a row
 * whose key conflicts with an existing one take that row's place.
 */
package velrato.android.virtuagym.structure.domain.sync.impl;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.db.activity.SocialUpdateTable;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.domain.model.activityfeed.SocialUpdateMapper;
import velrato.android.virtuagym.injection.AppComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * Inserts or overwrites individual {@link ActivityStreamItem}s.
 */
public final class TableReplace extends ListCountTransaction {
    @Inject
    public SocialUpdateMapper mapper;

    @Override
    public final int countItem(Object object) {
        ActivityStreamItem item = (ActivityStreamItem) object;
        ContentValues contentValues = SocialUpdateMapper.toContentValues(item);

        // A positive result from replace counts as one stored item, and anything else counts as
        // zero.
        return database.replace(SocialUpdateTable.getTable(), null, contentValues) > 0 ? 1 : 0;
    }

    public TableReplace(List<ActivityStreamItem> items) {
        super(items);
        // A new AppComponent is built from the shared ComponentHolder.component for each instance,
        // and injection runs after super so the fields are set before any item is written.
        AppComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }
}
