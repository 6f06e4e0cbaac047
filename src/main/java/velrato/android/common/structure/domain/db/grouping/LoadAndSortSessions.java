/*
 * Loads the activity instances of each plan, splits them into pages by their day value, and
 * returns the plans in the order they were given. call() starts one load per plan, and each load
 * is mapped through GroupSetsBySessionFunc, which sets the plan's pages and appends it to the
 * shared processedSessions list. Single.zip waits for all loads, then SortSessionsFunc sorts that
 * shared list by each plan's position in the input, using SessionOrderComparator.
 */
package velrato.android.common.structure.domain.db.grouping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.session.Plan;

import rx.functions.Func1;
import rx.functions.FuncN;
import rx.Single;

final class LoadAndSortSessions implements Func1 {

  private ActivityInstanceReader workoutSetLoader;
  /**
   * Loads append to this list as they finish, so before sorting its order follows completion, not
   * input.
   */
  List<Plan> processedSessions = new ArrayList<>();

  @Override
  public final Object call(Object sessions) {
    List<Plan> sortedSessions = (List<Plan>) sessions;
    // An empty input is returned as is, without starting any load.
    if (sortedSessions.isEmpty()) {
      return Single.just(sortedSessions);
    }

    List workoutSetObservables = new ArrayList<>();
    for (Plan session : sortedSessions) {
      workoutSetObservables.add(workoutSetLoader.getByPlanInstanceId(session.id)
        .map(new GroupSetsBySessionFunc(session)));
    }

    if (workoutSetObservables.isEmpty()) {
      return Single.just(new ArrayList<Plan>());
    }

    // The zipped per-plan results are ignored; the output is processedSessions after sorting.
    return Single.zip(workoutSetObservables, new SortSessionsFunc(sortedSessions));
  }

  final class SortSessionsFunc implements FuncN {
    private List<Plan> sessions;

    public SortSessionsFunc(List<Plan> sessions) {
      this.sessions = sessions;
    }

    // Puts the loaded sessions back into the order of the input list.
    @Override
    public final Object call(Object... args) {
      // Example: input [A, B, C], loads finishing B, C, A give [B, C, A]; indices 1, 2, 0 sort it
      // back to [A, B, C].
      Collections.sort(processedSessions, new SessionOrderComparator(sessions));

      return processedSessions;
    }
  }

  final class SessionOrderComparator implements Comparator {
    private List<Plan> sessionOrder;

    public SessionOrderComparator(List<Plan> sessionOrder) {
      this.sessionOrder = sessionOrder;
    }

    @Override
    public final int compare(Object leftObject, Object rightObject) {
      Plan left = (Plan) leftObject;
      Plan right = (Plan) rightObject;

      // indexOf gives -1 for a plan missing from the input list, so such a plan sorts before all
      // others.
      int leftIndex = sessionOrder.indexOf(left);
      int rightIndex = sessionOrder.indexOf(right);

      if (leftIndex < rightIndex) {
        return -1;
      } else if (leftIndex == rightIndex) {
        return 0;
      } else {
        return 1;
      }
    }
  }

  private final class GroupSetsBySessionFunc implements Func1 {
    private Plan session;

    // Groups the sets by parent id, keeping the order in which each parent first appears.
    @Override
    public final Object call(Object args) {
      List<Activity2> sets = (List<Activity2>) args;
      LinkedHashMap<Integer, List<Activity2>> groups = new LinkedHashMap<>();
      for (int i = 0; i < sets.size(); i++) {
        Activity2 set = sets.get(i);
        // The day value is the grouping key; sets with equal day values end up on the same page.
        int parentId = set.day;
        List<Activity2> parent = new ArrayList<>();

        if (groups.containsKey(parentId)) {
          parent = groups.get(parentId);
        }

        parent.add(set);

        // Putting an existing key again keeps its first position in the LinkedHashMap. Example:
        // days 3, 1, 3 give pages [[s0, s2], [s1]].
        groups.put(parentId, parent);
      }

      List<List<Activity2>> splitSets = new ArrayList<>(groups.values());
      // The input plan object is changed in place, and that same object is added to
      // processedSessions.
      session.setPages(splitSets);
      processedSessions.add(session);

      return session;
    }

    public GroupSetsBySessionFunc(Plan session) {
      this.session = session;
    }
  }

  public LoadAndSortSessions(ActivityInstanceReader workoutSetLoader) {
    this.workoutSetLoader = workoutSetLoader;
  }
}
