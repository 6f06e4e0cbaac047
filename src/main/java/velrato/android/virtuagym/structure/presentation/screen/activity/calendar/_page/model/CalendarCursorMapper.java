/*
 * Turns a cursor of activity rows into per-day calendar data. DayRowMapper reads each row's type,
 * timestamp and done flag, groups rows by their yyyy-MM-dd day, and records at most one icon per
 * type and completion state for each day. It closes the cursor itself and logs query and mapping
 * durations to Crashlytics, measuring the query time from whatever lastQueryTime held when call
 * began.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model;

import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.virtuagym.pro.freezlab.R;

import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import rx.functions.Func1;

public final class CalendarCursorMapper {
    public UserProfile dayProvider;
    /**
     * Milliseconds since the epoch; call overwrites it after the first log, so the second log
     * measures mapping alone.
     */
    public long lastQueryTime;

    public final class DayRowMapper implements Func1 {
        private SimpleDateFormat dateFormat;

        private DayRowMapper() {
            // Locale.ENGLISH keeps the digits ASCII so keys are consistent across devices; the
            // default time zone decides which day a timestamp falls on.
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }

        /**
         * Delegates to the private constructor; the byte is ignored.
         */
        public DayRowMapper(byte b) {
            this();
        }

        @Override
        public final Object call(Object cursorObj) {
            Cursor cursor = (Cursor) cursorObj;
            Crashlytics.log("Query time : " + (System.currentTimeMillis() - lastQueryTime) + "ms");
            lastQueryTime = System.currentTimeMillis();
            HashMap<String, CalendarDay> map = new HashMap<>();
            while (cursor.moveToNext()) {
                int type = CursorHelper.getInt(cursor, ActivityDefinitionTable.getTypeColumn());
                long instanceTimestamp = CursorHelper.getLong(cursor, ActivityInstanceTable.getTimestampColumn());
                boolean done = CursorHelper.getBoolean(cursor, ActivityInstanceTable.getDoneColumn());
                String date = dateFormat.format(new Date(instanceTimestamp));
                // A day seen for the first time gets a fresh CalendarDay built from this row's
                // timestamp; the put below stores it either way.
                CalendarDay day = map.get(date);
                if (day == null) {
                    day = new CalendarDay(DateTime.ofMillis(instanceTimestamp));
                }
                // The flags stop duplicate icons: three done cardio rows on one day add
                // ic_calendar_cardio_done once. Types other than 0 and 1 add no icon but still
                // create the day entry.
                switch (type) {
                    case 0:
                        if (done) {
                            if (!day.cardioDone) {
                                day.iconResIds.add(R.drawable.ic_calendar_cardio_done);
                                day.cardioDone = true;
                            }
                        } else if (!day.cardioNotDone) {
                            day.iconResIds.add(R.drawable.ic_calendar_cardio_not_done);
                            day.cardioNotDone = true;
                        }
                        break;
                    case 1:
                        if (done) {
                            if (!day.strengthDone) {
                                day.iconResIds.add(R.drawable.ic_calendar_strength_done);
                                day.strengthDone = true;
                            }
                        } else if (!day.strengthNotDone) {
                            day.iconResIds.add(R.drawable.ic_calendar_strength_not_done);
                            day.strengthNotDone = true;
                        }
                        break;
                }
                map.put(date, day);
            }
            // The cursor is closed here, so the caller must not read it afterwards.
            cursor.close();
            Crashlytics.log("Mapping time : " + (System.currentTimeMillis() - lastQueryTime) + "ms");
            return map;
        }
    }
}
