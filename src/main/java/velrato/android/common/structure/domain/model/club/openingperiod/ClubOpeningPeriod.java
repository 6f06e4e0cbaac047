package velrato.android.common.structure.domain.model.club.openingperiod;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The opening hours of a club on one weekday (1 = Monday ... 7 = Sunday): one or more time ranges
 * given as "HH:mm".
 */
public final class ClubOpeningPeriod {
    public final int day;
    public final List<ClubOpeningTimeRange> timeRanges = new ArrayList<>();

    public ClubOpeningPeriod(int day, String openTime, String closeTime) {
        this.day = day;
        timeRanges.add(new ClubOpeningTimeRange(openTime, closeTime));
    }

    /**
     * A club that opens at 00:00 and closes at 00:00 (or 24:00) is open the whole day.
     */
    public final boolean isOpenAllDay() {
        if (timeRanges.size() != 1) {
            return false;
        }
        ClubOpeningTimeRange range = timeRanges.get(0);
        return minutes(range.openTime) == 0 && minutes(range.closeTime) == 0;
    }

    private static int minutes(Calendar time) {
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
    }

    /**
     * One range of today's date, e.g. 07:00 to 22:00. A time that can't be read counts as 00:00.
     */
    public final class ClubOpeningTimeRange {
        public final Calendar openTime;
        public final Calendar closeTime;

        public ClubOpeningTimeRange(String openTime, String closeTime) {
            this.openTime = toToday(openTime);
            this.closeTime = toToday(closeTime);
        }

        private Calendar toToday(String time) {
            Calendar calendar = Calendar.getInstance();
            int hour = 0;
            int minute = 0;
            if (time != null) {
                String[] parts = time.trim().split(":");
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                } catch (NumberFormatException e) {
                    hour = 0;
                    minute = 0;
                }
            }
            calendar.set(Calendar.HOUR_OF_DAY, hour % 24);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar;
        }
    }
}
