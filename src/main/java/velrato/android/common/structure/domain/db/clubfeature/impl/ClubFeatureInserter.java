/*
 * Writes the feature lists of clubs into club_feature. The constructor hands the club list to
 * ListCountTransaction and then runs injection. countItem handles one club: it removes that club's
 * old rows and inserts one row per feature, counting each insert that returns a row id.
 */
package velrato.android.common.structure.domain.db.clubfeature.impl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.model.club.feature.ClubFeature;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureCursorMapper;

import java.util.List;

public final class ClubFeatureInserter extends ListCountTransaction {
    /**
     * countItem does not read this field.
     */
    public ClubFeatureCursorMapper clubFeatures;

    // Replaces the stored features of the club and returns the number of inserted rows.
    @Override
    public final int countItem(Object item) {
        ClubModel club = (ClubModel) item;
        long clubId = club.clubId;
        SQLiteDatabase database = this.database;
        String tableName = ClubFeatureTable.getTableName();
        // The delete runs before the inserts so that writing the same club again replaces its
        // features instead of adding copies, because the table has no unique key on them.
        database.delete(tableName, buildWhereClause(ClubFeatureTable.getClubIdColumn(), Long.valueOf(clubId)), buildArgs(Long.valueOf(clubId)));
        int inserted = 0;
        for (ClubFeature clubFeature : club.features) {
            String featureTableName = ClubFeatureTable.getTableName();
            ContentValues contentValues = new ContentValues();
            String column = ClubFeatureTable.getNameColumn();
            contentValues.put(column, clubFeature.type.getName());
            column = ClubFeatureTable.getClubIdColumn();
            // club_id is taken from each feature, not from the club.
            contentValues.put(column, Long.valueOf(clubFeature.clubId));
            column = ClubFeatureTable.getEnabledColumn();
            contentValues.put(column, Boolean.valueOf(clubFeature.enabled));
            // insert returns -1 on failure, so only successful rows are counted. With three
            // features and one failure the result is 2, and an empty feature list gives 0 after
            // the delete.
            if (database.insert(featureTableName, null, contentValues) > 0) {
                inserted++;
            }
        }
        return inserted;
    }

    public ClubFeatureInserter(List<ClubModel> list) {
        super(list);
        Injector.builder().component(ComponentHolder.component).build().inject(this);
    }
}
