/*
 * Turns a database cursor of activity rows into a list of SelectableActivityListItem, handing each
 * row to the factory's DayActivityCursorMapper, and offers helpers that prefix a column with its
 * table name.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import android.database.Cursor;

import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public final class ActivityCursorFactory {
    public DayActivityCursorMapper cursorMapper;
    public UserProfile userProfile;

    public static String qualifyActivityInstanceColumn(String column) {
        // Prefixes the column with the instance table name and a dot, e.g. column "x" becomes
        // "<table>.x", so the name stays unambiguous when tables are joined.
        return ActivityInstanceTable.getTableName() + "." + column;
    }

    public static String qualifyActivityColumn(String column) {
        return ActivityDefinitionTable.getTableName() + "." + column;
    }

    /**
     * Converts a cursor into activity items. It is built through a factory instance
     * (factory.new ActivityListFunc()), whose cursor mapper it uses.
     */
    public final class ActivityListFunc implements Func1 {
        public ActivityListFunc() {
        }

        @Override
        public final Object call(Object obj) {
            return toActivities((Cursor) obj);
        }

        private List<SelectableActivityListItem> toActivities(Cursor cursor) {
            List<SelectableActivityListItem> arrayList = new ArrayList<>();
            // moveToNext walks on from the cursor's current position, so a fresh cursor yields
            // every row; a row whose mapping throws InvalidCursorException is reported and skipped
            // rather than ending the list.
            while (cursor.moveToNext()) {
                try {
                    // createItem can throw InvalidCursorException without declaring it
                    if (false) {
                        throw (InvalidCursorException) null;
                    }
                    arrayList.add(ActivityCursorFactory.this.cursorMapper.createItem(cursor));
                } catch (InvalidCursorException e) {
                    CrashReporter.logException(e);
                }
            }
            // The function closes the cursor it was given, so callers must not read from it
            // afterwards.
            cursor.close();
            return arrayList;
        }
    }
}
