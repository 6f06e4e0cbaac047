/*
 * Read-only queries on the coach_client table. Each one is built with QueryBuilder, run by a
 * CursorQueryTask and, apart from the count, mapped to a list of UserProfile through a
 * CursorListMapper wrapping coachClientDao. Single-client lookups take the first row of that list,
 * and the selected client is found by an id stored in preferences. Search builds its WHERE and
 * ORDER BY by string concatenation from filtered terms and returns 50 rows per page.
 */
package velrato.android.virtuagym.structure.domain.storage.coach.client;

import android.database.Cursor;
import android.support.annotation.NonNull;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import java.util.List;

import rx.functions.Func1;
import rx.Single;

public final class CoachClientDbQuery extends BaseDatabaseSource {

    /**
     * Row mapper handed to CursorListMapper by every list query; it must be assigned before those
     * queries run.
     */
    public CoachClientMapper coachClientDao;

    /**
     * Matches the local _id column, not member_id.
     */
    public final Single<UserProfile> getCoachClient(long id) {
        QueryBuilder.BuiltQuery queryObservable = new QueryBuilder().select()
                .clause("FROM", new String[]{"coach_client"})
                .clause("WHERE", "_id").equalTo(id)
                .build();

        return queryCoachClients(queryObservable).map(new Func1() {
            @Override
            public Object call(Object o) {
                List coachClients = (List) o;
                // Only the first row is used; when no row matches, the Single emits null rather
                // than an error, so callers must handle a null UserProfile.
                if (!coachClients.isEmpty()) {
                    return (UserProfile) coachClients.get(0);
                }else{
                    return null;
                }
            }
        });
    }

    public final Single<UserProfile> getSelectedCoachClient(){
        // Reads the id written under this key by CoachClientRepository.saveCoachClientToSettings.
        // With nothing stored, -1 is queried, which yields null unless a row has _id -1.
        int localClientId = BaseApplication.prefs.getIntOrInit("selected_coach_client.local_member_id", -1);
        return getCoachClient(localClientId);
    }

    /**
     * Shared path for every list query: cursor in, mapped UserProfile list out.
     */
    private Single<List<UserProfile>> queryCoachClients(QueryBuilder.BuiltQuery query) {
        CursorQueryTask queryTask = new CursorQueryTask(query);
        return queryTask.query().map(new CursorListMapper(coachClientDao));
    }

    /**
     * Counts rows with Cursor.getCount on an unfiltered select, without mapping them; a table of
     * 12 rows emits 12.
     */
    public final Single<Integer> countCoachClients() {
        QueryBuilder.BuiltQuery queryObservable = new QueryBuilder().select()
                .clause("FROM", new String[]{"coach_client"})
                .build();
        CursorQueryTask queryTask = new CursorQueryTask(queryObservable);
        return queryTask.query().map(new Func1() {
            @Override
            public Object call(Object o) {
                return ((Cursor) o).getCount();
            }
        });
    }

    public final Single<List<UserProfile>> getAllCoachClients() {
        QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                .clause("FROM", new String[]{"coach_client"})
                .build();

        return queryCoachClients(query);
    }

    public final Single<List<UserProfile>> searchCoachClients(String searchQuery, int page) {
        // A null query is treated as empty, which matches every client (see buildWhereClause).
        if (searchQuery == null) {
            searchQuery = "";
        }
        // Removes everything except ASCII letters, digits and spaces, so no quote, % or _ from the
        // input reaches the LIKE literals built below; accented letters go too, so "José" becomes
        // "Jos".
        searchQuery = searchQuery.replaceAll("[^A-Za-z0-9 ]", "");
        int clientsPerPage = 50;
        // Pages are 1-based, and 0 or a negative page is treated as page 1. Example: page 3 gives
        // offset 2, so OFFSET 100 and LIMIT 50 return rows 101 to 150.
        int offset = page > 0 ? page -1 : 0;

        //Build the query:
        QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                .clause("FROM", new String[]{"coach_client"})
                .append(" WHERE " + buildWhereClause(searchQuery))
                .orderBy(buildSearchOrder(searchQuery), "firstname COLLATE NOCASE ASC")
                .limit(clientsPerPage)
                .append(" OFFSET " + (offset*clientsPerPage))
                .build();

        // Results are ordered by buildSearchOrder's rank first and then by first name,
        // case-insensitively.
        return queryCoachClients(query);
    }

    /**
     * Each term becomes "(firstname LIKE '%t%' OR lastname LIKE '%t%') ", and terms are joined
     * with "OR ". For "jo do" this gives (firstname LIKE '%jo%' OR lastname LIKE '%jo%') OR
     * (firstname LIKE '%do%' OR lastname LIKE '%do%'). An empty query splits into one empty term,
     * and a double space yields an empty middle term; either becomes LIKE '%%', which matches
     * every row.
     */
    private static String buildWhereClause(String searchQuery) {
        StringBuilder whereClause = new StringBuilder();
        String[] searchTerms = searchQuery.split(" ");

        for (int i = 0; i < searchTerms.length; i++) {
            if (i > 0) {
                whereClause.append("OR ");
            }
            String searchTerm = searchTerms[i];
            whereClause.append("(")
                    .append("firstname")
                    .append(" LIKE '%")
                    .append(searchTerm)
                    .append("%' OR ")
                    .append("lastname")
                    .append(" LIKE '%")
                    .append(searchTerm)
                    .append("%') ");
        }
        return whereClause.toString();
    }

    @NonNull
    private static String buildSearchOrder(String searchQuery) {
        // Builds a CASE rank where a higher number sorts first (END DESC). A row that matches no
        // WHEN gets NULL, which SQLite sorts last in descending order. CASE takes the first WHEN
        // that matches, so the order of the WHENs decides a row's rank.
        String searchOrder = "CASE";
        String[] searchTerms = searchQuery.split(" ");
        // With two or more terms, the first two terms get the top two ranks. For "john doe" (n =
        // 2): first name john% with last name doe% ranks 4, and the swapped pair ranks 3.
        if (searchTerms.length > 1) {
            //Add the highest priority to the order. I. e. 'John Doe' matches first before 'Doe John'
            //Start with the firstname matching 'John' and the lastname matching 'Doe':
            searchOrder = searchOrder + " WHEN " + "firstname" + " LIKE '" + searchTerms[0] +
                    "%' AND " + "lastname" + " LIKE '" + searchTerms[1] + "%'" +
                    " THEN " + (searchTerms.length + 2);

            //Now the opposite: The firstname matchin 'Doe' and the lastname 'John':
            searchOrder = searchOrder + " WHEN " + "firstname" + " LIKE '" + searchTerms[1] +
                    "%' AND " + "lastname" + " LIKE '" + searchTerms[0] + "%'" +
                    " THEN " + (searchTerms.length + 1);
        }

        // Each single term j ranks n - j, so earlier terms outweigh later ones; for "john doe",
        // john ranks 2 and doe ranks 1. These are prefix matches, unlike the substring matches in
        // the WHERE, so a row found only by a mid-word match falls to NULL.
        for (int j = 0; j < searchTerms.length; j++) {
            String searchTerm = searchTerms[j];
            searchOrder = searchOrder + " WHEN " + "firstname" + " LIKE '" + searchTerm +
                    "%' OR " + "lastname" + " LIKE '" + searchTerm + "%'" +
                    " THEN " + (searchTerms.length - j);
        }
        searchOrder = searchOrder + " END DESC";

        return searchOrder;
    }

    /**
     * Rows whose member_id is NULL; getDirtyCoachClients leaves these out.
     */
    public final Single<List<UserProfile>> getCoachClientsWithoutMemberId() {
        QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                .clause("FROM", new String[]{"coach_client"})
                .clause("WHERE", "member_id").isNull()
                .build();
        return queryCoachClients(query);
    }


    /**
     * Rows without a member_id are never returned here, even when dirty. getCoachClientsWithoutMemberId
     * returns those.
     */
    public final Single<List<UserProfile>> getDirtyCoachClients() {
        // "dirty = 1" leaves out rows where dirty is 0 or NULL; markClean in CoachClientRepository
        // writes 0.
        QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                .clause("FROM", new String[]{"coach_client"})
                .clause("WHERE", "member_id").isNotNull()
                .clause("AND", "dirty")
                .equalTo(1)
                .build();
        return queryCoachClients(query);
    }
}
