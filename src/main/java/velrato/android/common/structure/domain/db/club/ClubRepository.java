/*
 * Queries the club table and turns the rows into ClubModel objects. Every read goes through query,
 * which runs the built query with CursorQueryTask and maps the cursor with the shared
 * ClubDataMapper. loadAll, findById and findClub differ only in the query they build, and findClub
 * takes its id from the stored preferences.
 */
package velrato.android.common.structure.domain.db.club;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;
import velrato.android.common.structure.domain.model.club.ClubModel;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Reads the user's clubs from the local database.
 */
public final class ClubRepository extends BaseDatabaseSource {

    /**
     * Read each time query is called, so reassigning this public field changes the mapper for
     * every later read.
     */
    public ClubDataMapper mapper = new ClubDataMapper();

    public final Single<List<ClubModel>> query(QueryBuilder.BuiltQuery query) {
        return new CursorQueryTask(query).query().map(new CursorListMapper<ClubModel>(mapper));
    }

    public final Single<List<ClubModel>> loadAll() {
        // No WHERE and no ORDER BY, so every stored club comes back in whatever order SQLite
        // returns.
        return query(new QueryBuilder().select().from(ClubColumns.getTableName()).build());
    }

    /**
     * @return the club with this id, or null when it is not stored
     */
    public final Single<ClubModel> findById(long clubId) {
        // limit(1) caps the list at one row. Because club_id is UNIQUE, at most one row could
        // match anyway, and an empty list becomes null below.
        return query(new QueryBuilder().select().from(ClubColumns.getTableName())
                .clause("WHERE", ClubColumns.getClubIdColumn()).equalTo(clubId).limit(1).build())
                .map(new Func1<List<ClubModel>, ClubModel>() {
                    @Override
                    public ClubModel call(List<ClubModel> clubs) {
                        return clubs.isEmpty() ? null : clubs.get(0);
                    }
                });
    }

    /**
     * @return the user's primary club, or null when it is not stored
     */
    public final Single<ClubModel> findClub() {
        // The primary club id is read from preferences on each call, so after the stored id
        // changes, the next call looks up the new club.
        return findById(BaseApplication.prefs.getPrimaryClubId());
    }
}
