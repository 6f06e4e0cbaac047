/*
 * Static helpers that build Single<Integer> writes for plans and their activity instances:
 * deleting, flagging, syncing, upserting, updating and linking plan rows, and updating set rows.
 * Updates on a single plan go through updateRows, which matches the row by the local id column
 * using the inherited buildClause and getArgs and runs a ContentValuesUpdate. Deletes go through
 * LocalPlanDefinitionDeleter and inserts go through PlanDefinitionUpserter.
 */
package velrato.android.common.structure.domain.db.grouping;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.db.WhereClauseBuilder;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.grouping.write.ContentValuesUpdate;
import velrato.android.common.structure.domain.db.grouping.write.LocalPlanDefinitionDeleter;
import velrato.android.common.structure.domain.db.grouping.write.PlanDefinitionUpserter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;

public final class SessionDatabaseWriter extends WhereClauseBuilder {

  public  PlanMapper sessionFactory;
  public ActivityInstanceWriter workoutSetWriter;
  public  SQLiteDatabase database;
  public ActivityInstanceMapper workoutSetCollection;

  public static Single<Integer> removeSession(Plan session) {
    return new LocalPlanDefinitionDeleter(session).query();
  }

  public static Single<Integer> removeSessions(List<Plan> sessions) {
    return new LocalPlanDefinitionDeleter(sessions).query();
  }

  // Sessions with a value in completed are only flagged; others are removed outright.
  public static Single<Integer> markCompleted(Plan session) {
    // With a server id, the row stays and gets deleted = 1 and dirty = 1; without one, it is
    // removed by removeSession.
    if (session.serverId != null) {
      ContentValues values = new ContentValues();
      values.put(PlanTable.getDeletedColumn(), Integer.valueOf(1));
      values.put(PlanTable.getDirtyColumn(), Integer.valueOf(1));
      return updateRows(values, session.id);
    } else {
      return removeSession(session);
    }
  }

  /**
   * Marks the plan synced (the plan definition upload calls it after the server took the plan):
   * only dirty is reset to 0; the deleted flag is left unchanged.
   */
  public static Single<Integer> markSynced(Plan session) {
    ContentValues values = new ContentValues();
    values.put(PlanTable.getDirtyColumn(), Integer.valueOf(0));
    return updateRows(values, session.id);
  }

  /**
   * setIds must match session.pages index by index: for each group index, the inner list needs at
   * least as many ids as that page has sets, or get throws IndexOutOfBoundsException.
   */
  public static Single<Integer> saveSets(Plan session, long sessionInstanceId, List<List<Long>> setIds) {
    List setQueries = new ArrayList();
    for (int groupIndex = 0; groupIndex < setIds.size(); groupIndex++) {
      List groupSetIds = (List) setIds.get(groupIndex);
      List groupSets = (List) session.pages.get(groupIndex);
      for (int setIndex = 0; setIndex < groupSets.size(); setIndex++) {
        Activity2 set = (Activity2) groupSets.get(setIndex);

        // Unboxing a null id entry throws NullPointerException.
        long setId = ((Long) groupSetIds.get(setIndex)).longValue();

        ContentValues values = new ContentValues();
        values.put(ActivityInstanceTable.getActivityInstanceIdColumn(), Long.valueOf(setId));
        values.put(ActivityInstanceTable.getPlanIdColumn(), Long.valueOf(sessionInstanceId));
        // Each set gets its new id, the given plan instance id, and dirty = 0. Example: pages [[a,
        // b], [c]] with setIds [[10, 11], [12]] map a to 10, b to 11, c to 12.
        values.put(ActivityInstanceTable.getDirtyColumn(), Integer.valueOf(0));

        setQueries.add(ActivityInstanceWriter.updateValues(set, values));
      }
    }

    // One update query is collected per set, and all of them are handed to ListSizeOnSubscribe as
    // a single Single.
    return Single.create(new ListSizeOnSubscribe(setQueries));
  }

  public static Single<Integer> saveSession(Plan session) {
    // A single plan is wrapped in a one-element list so it follows the same upsert path as a
    // batch.
    return saveSessions(Arrays.asList(new Plan[]{session}));
  }

  public static Single<Integer> saveSessions(List<Plan> sessions) {
    return new PlanDefinitionUpserter(sessions).query();
  }

  private static Single<Integer> updateRows(ContentValues values, Long id) {
    // The row is matched by the local id, and the id goes in as a bound argument rather than into
    // the clause text.
    String whereClause = buildClause(PlanTable.getIdColumn(), id);
    String[] whereClauseArgs = getArgs(id);

    return new ContentValuesUpdate(values, whereClause, whereClauseArgs).query();
  }

  public static Single<Integer> updateSession(Plan session) {
    // Writes every column that PlanMapper produces for the plan, not just changed ones.
    return updateRows(PlanMapper.toContentValues(session), session.id);
  }

  public static Single<Integer> linkSession(Plan session, long remoteId) {
    ContentValues values = new ContentValues();
    // The remote id is written into the plan id column, while the row itself is still found by the
    // local session.id.
    values.put(PlanTable.getPlanIdColumn(), Long.valueOf(remoteId));

    return updateRows(values, session.id);
  }
}
