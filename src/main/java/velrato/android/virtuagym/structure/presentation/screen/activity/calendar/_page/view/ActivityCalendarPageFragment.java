/*
 * Shows one month page as a 7×6 grid of day cells, then loads the active user's activities for the
 * visible weeks and draws type icons in each cell. onViewCreated writes the weekday headers, links
 * itself to the presenter and builds the cells through setDays. onResume subscribes to day clicks
 * on the page bus and runs a database query on an IO thread. The rows are mapped to days and then
 * to the month, and the result goes on the main thread to the presenter's MonthLoadedAction. Both
 * subscriptions share the presenter's subject and are cleared on pause.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarDay;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonth;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonthLoader;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter.CalendarPageHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityCalendarPageFragment extends Fragment implements CalendarPageView {

    @BindView(R.id.grid)
    ActivityCalenderPageGridLayout mGrid;

    public CalendarPageHolder presenter;

    /**
     * The date is stored as epoch millis in the arguments so it survives fragment recreation;
     * getSelectedDate reads it back.
     */
    public static ActivityCalendarPageFragment newInstance(DateTime selectedDate) {
        ActivityCalendarPageFragment fragment = new ActivityCalendarPageFragment();
        Bundle args = new Bundle();
        args.putLong("extra_selected_date", selectedDate.getMillis());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here because onViewCreated and onResume both read presenter.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_month, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Week start as a Calendar day constant (1 = Sunday through 7 = Saturday), used to rotate
        // the header labels.
        int firstDayOfWeek = BaseApplication.getFirstDayOfWeek2();

        ViewGroup aView = (ViewGroup) getView();
        // The first child of the root holds the seven header TextViews, in column order.
        ViewGroup viewGroup = (ViewGroup) aView.getChildAt(0);

        for (int i = 0; i < 7; i++) {
            // Rotates from the first day of the week and wraps into 1..7; with firstDayOfWeek 2, i
            // = 0 gives 2 and i = 6 gives (7 % 7) + 1 = 1.
            int dayOfWeek = ((i + firstDayOfWeek - 1) % 7) + 1;
            String weekday = DateUtils.getDayOfWeekString(dayOfWeek, DateUtils.LENGTH_LONG);
            // A name longer than four characters falls back to the medium form so the header fits
            // its column.
            if (weekday.length() > 4) {
                weekday = DateUtils.getDayOfWeekString(dayOfWeek, DateUtils.LENGTH_MEDIUM);
            }
            // Upper-cases only the first letter and leaves the rest as the locale gives it.
            weekday = weekday.substring(0, 1).toUpperCase() + weekday.substring(1);

            TextView textView = (TextView) viewGroup.getChildAt(i);
            textView.setText(weekday);
        }

        // The view is set before the month is built; the month is derived from the selected date
        // and drawn at once, before any activity data arrives.
        presenter.view = this;
        DateTime selectedDate = presenter.view.getSelectedDate();
        presenter.month = new CalendarMonth(selectedDate);
        presenter.view.setDays(presenter.month);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-subscribed on every resume because onPause clears the subject; dates published by
        // clicked cells reach the presenter's DateClickedAction.
        presenter.subject.add(CalendarPageBus.subscribe(new CalendarPageHolder.DateClickedAction(presenter)));

        CalendarMonth calendarMonth = presenter.month;
        CalendarPageHolder.MonthLoadedAction onMonthLoaded = new CalendarPageHolder.MonthLoadedAction(presenter);
        CalendarMonthLoader monthLoader = presenter.mapper;
        CalendarCursorMapper repository = monthLoader.cursorMapper;

        DateTime startDate = calendarMonth.getWeekStart();
        // The grid shows six weeks
        Calendar endCalendar = calendarMonth.getFirstWeekCalendar();
        endCalendar.add(Calendar.DATE, 42);
        DateTime endDate = DateTime.ofMillis(endCalendar.getTimeInMillis());

        repository.lastQueryTime = System.currentTimeMillis();
        // Widens the range to whole days, from midnight of the first shown day to the end of the
        // last one, so activities at any hour fall inside.
        long startMillis = startDate.withTime(0, 0, 0).getMillis();
        long endMillis = endDate.endOfDay().getMillis();

        // Joins each activity instance to its definition so the definition's type can be read for
        // the icon.
        String joinCondition = ActivityInstanceTable.getTableName() + "." + ActivityInstanceTable.getActdefIdColumn()
                + "=" + ActivityDefinitionTable.getTableName() + "." + ActivityDefinitionTable.getActivityDefinitionIdColumn();

        // Rows are limited to the active user, the shown range and instances whose deleted flag is
        // 0, sorted oldest first.
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select(new String[]{
                        ActivityInstanceTable.getTimestampColumn(),
                        ActivityInstanceTable.getDoneColumn(),
                        ActivityDefinitionTable.getTypeColumn()})
                .from(new String[]{ActivityInstanceTable.getTableName(), ActivityDefinitionTable.getTableName()})
                .clause("WHERE", joinCondition)
                .clause("AND", ActivityInstanceTable.getUserIdColumn()).equalTo(Integer.valueOf(repository.dayProvider.getActiveUserId()))
                .clause("AND", ActivityInstanceTable.getTimestampColumn()).atLeast(Long.valueOf(startMillis))
                .clause("AND", ActivityInstanceTable.getTimestampColumn()).atMost(Long.valueOf(endMillis))
                .clause("AND", ActivityInstanceTable.getTableName() + "." + ActivityInstanceTable.getDeletedColumn()).equalTo(Integer.valueOf(0))
                .orderBy(new String[]{ActivityInstanceTable.getTimestampColumn() + " ASC"})
                .build();

        // The cursor is read on an IO thread; rows become days, then a month filled with them, and
        // the result or any error is handled on the main thread, by MonthLoadedAction or by
        // logging.
        Subscription subscription = new CursorQueryTask(query).query()
                .map(repository.new DayRowMapper((byte) 0))
                .map(monthLoader.new MonthMapper(calendarMonth))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onMonthLoaded, new ErrorLoggingAction());
        // Kept with the click subscription so onPause cancels both, including a query still
        // running.
        presenter.subject.add(subscription);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes everything added in onResume, so no query result or click reaches a paused
        // page.
        presenter.subject.clear();
    }

    @Override
    public final DateTime getSelectedDate() {
        // Falls back to the current time if the argument is absent.
        return DateTime.ofMillis(getArguments().getLong("extra_selected_date", System.currentTimeMillis()));
    }

    /**
     * Creates one holder per grid child and labels it with consecutive dates from the week start,
     * so cell i shows weekStart plus i days. Holders are appended to the grid's list, which
     * bindDayData reads by the same index.
     */
    @Override
    public final void setDays(CalendarMonth calendarMonth) {
        ActivityCalenderPageGridLayout gridLayout = mGrid;
        DateTime month = calendarMonth.date;
        DateTime weekStart = calendarMonth.getWeekStart();

        int childCount = gridLayout.getChildCount();
        final Calendar weekStartCalendar = DateTime.asCalendar(weekStart);

        for (int i = 0; i < childCount; i++) {
            View dayLayout = gridLayout.getChildAt(i);
            // Weight 1 on both axes spreads the cells evenly over the grid's rows and columns.
            GridLayout.Spec rowSpecs = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            GridLayout.Spec colSpecs = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            dayLayout.setLayoutParams(new GridLayout.LayoutParams(rowSpecs, colSpecs));

            final ActivityCalendarDayViewHolder holder = new ActivityCalendarDayViewHolder(dayLayout);
            final DateTime date = DateTime.ofMillis(weekStartCalendar.getTimeInMillis());
            holder.date = date;

            holder.mDate.setText(String.valueOf(date.getDayOfMonth()));
            // Days from the neighbouring months get a separate number colour.
            boolean isCurrentMonth = date.getMonth() == month.getMonth();
            int resid = isCurrentMonth ? R.color.calendar_day_number_current_month : R.color.calendar_day_number_other_month;
            holder.mDate.setTextColor(holder.itemView.getResources().getColor(resid));

            // Today's background takes precedence over the weekend and weekday backgrounds.
            if (date.isSameDay(DateTime.now())) {
                holder.itemView.setBackgroundResource(R.drawable.calendar_day_bg_today);
            } else {
                int dayOfWeek = DateTime.asCalendar(date).get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                    holder.itemView.setBackgroundResource(R.drawable.calendar_day_bg_weekend);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.calendar_day_bg_weekday);
                }
                holder.itemView.setClickable(true);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the date from the holder, so each listener publishes its own cell's
                    // day.
                    CalendarPageBus.publish(holder.date);
                }
            });

            // Advances the shared calendar so the next child gets the next day, with Calendar
            // handling month and year rollover.
            weekStartCalendar.add(Calendar.DATE, 1);

            gridLayout.dayViewHolders.add(holder);
        }
    }

    /**
     * Sets icons in each cell from the loaded month, matching holder i to the day i days after the
     * month's first-week day. Stops early if there are fewer holders than grid children, for
     * example before setDays has run.
     */
    @Override
    public final void bindDayData(CalendarMonth calendarMonth) {
        ActivityCalenderPageGridLayout gridLayout = mGrid;

        int childCount = gridLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i >= gridLayout.dayViewHolders.size()) {
                break;
            }

            Calendar firstWeekDay = calendarMonth.getFirstWeekCalendar();
            firstWeekDay.add(Calendar.DATE, i);

            DateTime date = DateTime.ofMillis(firstWeekDay.getTimeInMillis());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // The key is the day in yyyy-MM-dd form with English digits, the form daysByDate is
            // looked up by.
            String dateKey = format.format(date.toDate());
            CalendarDay calendarDay = calendarMonth.daysByDate.get(dateKey);
            if (calendarDay == null) {
                // A day missing from the loaded data gets a fresh CalendarDay for that date, so
                // the cell's icons are still reset.
                calendarDay = new CalendarDay(date);
            }

            ActivityCalendarDayViewHolder dayViewHolder = gridLayout.dayViewHolders.get(i);

            dayViewHolder.setIcons(calendarDay);
        }
    }
}
