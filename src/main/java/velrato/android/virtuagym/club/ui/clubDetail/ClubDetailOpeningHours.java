/*
 * Builds a vertical list of weekday rows plus an optional notes line from a club's opening
 * periods. setOpeningHours clears the layout, then inflates one row per period with its time
 * ranges formatted by formatTime. Next it inserts a closed row for each weekday no period covered,
 * and finally appends the notes. Today's row is drawn in bold. Period rows keep the list's order,
 * while closed rows go to positions computed for a Monday-first week.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.model.club.openingperiod.ClubOpeningPeriod;
import velrato.android.virtuagym.pro.freezlab.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ClubDetailOpeningHours extends LinearLayout {
    private final Context context;

    class OpeningHoursViewHolder {
        @BindView(R.id.week_day) TextView weekDay;
        @BindView(R.id.opening_hours) TextView openingHours;

        public OpeningHoursViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public final void bind(String day, String time, boolean highlight) {
            this.weekDay.setText(day);
            this.openingHours.setText(time);
            // Bold is only added, never removed, but every call works on a freshly inflated row,
            // so no earlier bold carries over. The hours text takes the day label's typeface as
            // its base.
            if (highlight) {
                this.weekDay.setTypeface(this.weekDay.getTypeface(), Typeface.BOLD);
                this.openingHours.setTypeface(this.weekDay.getTypeface(), Typeface.BOLD);
            }
        }
    }

    public ClubDetailOpeningHours(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        context = pContext;
    }

    public final void setOpeningHours(List<ClubOpeningPeriod> pOpeningTimes, String notes) {
        // Clearing first makes a repeated call rebuild the list instead of adding to it.
        removeAllViews();

        // getWeekdays is indexed by Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7), and slot 0 is
        // empty, which the length check skips. Only the first letter is changed, so "lundi"
        // becomes "Lundi".
        String[] dayOfWeeks = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        for (int i = 0; i < dayOfWeeks.length; i++) {
            if (dayOfWeeks[i] != null && dayOfWeeks[i].length() > 0) {
                dayOfWeeks[i] = Character.toUpperCase(dayOfWeeks[i].charAt(0)) + dayOfWeeks[i].substring(1);
            }
        }

        List<Integer> weekdaysUsed = new ArrayList<>();
        for (int i = 0; i < pOpeningTimes.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.widget_club_detail_opening_hours_item, this, false);
            String openingHours;
            ClubOpeningPeriod openingPeriod = pOpeningTimes.get(i);
            if (openingPeriod.isOpenAllDay()) {
                openingHours = getResources().getString(R.string.clubinfo_opening_hours_open24h);
            } else {
                StringBuilder openingHoursBuilder = new StringBuilder();
                for (int j = 0; j < openingPeriod.timeRanges.size(); j++) {
                    ClubOpeningPeriod.ClubOpeningTimeRange timeRange = openingPeriod.timeRanges.get(j);
                    Object[] arrayOfObject = new Object[2];
                    arrayOfObject[0] = formatTime(timeRange.openTime);
                    String endTime = formatTime(timeRange.closeTime);
                    // Only 24-hour output can read 00:00, because 12-hour output turns hour 0 into
                    // 12. A midnight close therefore shows as, for example, 08:00 - 24:00 rather
                    // than ending before it starts.
                    if (endTime.contains("00:00") && DateFormat.is24HourFormat(context)) {
                        endTime = endTime.replace("00:00", "24:00");
                    }
                    arrayOfObject[1] = endTime;
                    openingHoursBuilder.append(String.format("%s - %s", arrayOfObject));
                    // Ranges go on separate lines with no trailing break, e.g. "07:00 -
                    // 12:00\n14:00 - 22:00".
                    boolean hasNext = j < openingPeriod.timeRanges.size() - 1;
                    if (hasNext) {
                        openingHoursBuilder.append("\n");
                    }
                }
                openingHours = openingHoursBuilder.toString();
            }

            //convert the period's day of week (Monday: 1 - Sunday: 7) to Calendar.DAY_OF_WEEK (Sunday: 1 - Saturday: 7)
            int dayOfWeekOfPeriod = openingPeriod.day == 7 ? 1 : openingPeriod.day + 1;
            boolean isWeekdayToday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == dayOfWeekOfPeriod;
            (new OpeningHoursViewHolder(view)).bind(dayOfWeeks[dayOfWeekOfPeriod], openingHours, isWeekdayToday);
            addView(view);
            weekdaysUsed.add(dayOfWeekOfPeriod);
        }
        // The loop starts at Sunday. With periods for Monday to Friday (rows 0-4), Sunday is
        // appended at index 5; Saturday is then inserted at 5 and pushes Sunday to 6, giving
        // Monday through Sunday. An empty list likewise ends as seven closed rows, Monday first.
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            if (weekdaysUsed.contains(i)) {
                continue;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.widget_club_detail_opening_hours_item, this, false);
            boolean isWeekdayToday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == i;
            (new OpeningHoursViewHolder(view)).bind(dayOfWeeks[i], getResources().getString(R.string.closed), isWeekdayToday);
            //closed days go to their Monday-first position; Sunday (index -1) is appended last
            addView(view, i - 2);
        }
        // Null or empty notes add nothing; otherwise the notes view goes after every day row.
        if (!TextUtils.isEmpty(notes)) {
            TextView pViewHolder = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_club_detail_opening_notes, this, false);
            pViewHolder.setText(notes);
            addView(pViewHolder);
        }
    }

    /**
     * Returns HH:mm in 24-hour mode, or hh:mm AM/PM otherwise, following the device setting.
     * Calendar.HOUR runs 0-11, so 00:30 becomes 12:30 AM and 13:05 becomes 01:05 PM. The English
     * locale keeps the digits ASCII.
     */
    private String formatTime(Calendar calendar) {
        String formattedTime;
        if (DateFormat.is24HourFormat(context)) {
            formattedTime = String.format(Locale.ENGLISH, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } else {
            int hour = calendar.get(Calendar.HOUR);
            if (hour == 0) {
                hour = 12;
            }
            formattedTime = String.format(Locale.ENGLISH, "%02d:%02d %s", hour, calendar.get(Calendar.MINUTE), calendar.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "AM");
        }
        return formattedTime;
    }
}
