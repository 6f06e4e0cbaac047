/*
 * Hosts a month-paging calendar and acts as the view for CalendarPresenter. The selected date is
 * kept as epoch milliseconds in the launching Intent's extras, so getSelectedDate and
 * saveSelectedDate read and write the intent rather than a field. Paging to a date, or tapping the
 * current-month menu item, calls presenter.showMonth, which calls back into this activity to store
 * the date, set the title and show or hide that item. The item's visibility flag takes effect only
 * when the options menu is prepared again.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter.CalendarPresenter;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

public class ActivityCalendarActivity extends BaseToolbarActivity implements ActivityCalendarView {

    private static final String EXTRA_SELECTED_DATE = "extra_selected_date";
    private static final String GO_TO_HOME_ON_BACK_PRESSED = "go_to_home_on_back_pressed";

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.pager)
    CalendarViewPager mViewPager;

    private CalendarPagerAdapter pagerAdapter;
    public CalendarPresenter presenter;
    public Navigator navigator;
    /**
     * Starts hidden; only the presenter's show and hide calls change it.
     */
    private boolean todayButtonVisible = false;
    public UserProfile preferences;

    public static Intent createIntent(Context context, DateTime selectedDate, boolean goToHomeOnBackPressed) {
        Intent intent = new Intent(context, ActivityCalendarActivity.class);
        // Null or non-positive dates fall back to now, so an intent built here always carries a
        // positive millisecond value.
        if (selectedDate == null || selectedDate.getMillis() <= 0) {
            selectedDate = DateTime.now();
        }
        intent.putExtra(EXTRA_SELECTED_DATE, selectedDate.getMillis());
        intent.putExtra(GO_TO_HOME_ON_BACK_PRESSED, goToHomeOnBackPressed);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_calendar);

        // presenter and navigator are never assigned in this class, so they must be filled here
        // before onCreate uses presenter below.
        ComponentFactory.createActivityComponent(this).inject(this);

        // Binding needs the layout set above and must come before the toolbar and pager setup that
        // uses the bound fields.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        pagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setSelectedDate(getSelectedDate());
        mViewPager.setPageMargin(10);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnDateSelectedListener(new CalendarViewPager.OnDateSelectedListener() {
            @Override
            public void onDateSelected(DateTime date) {
                presenter.showMonth(date);
            }
        });

        // The view must be attached before showMonth, which calls back into it at once.
        presenter.view = this;
        presenter.showMonth(presenter.view.getSelectedDate());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_calendar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem todayButton = menu.findItem(R.id.current_month);
        todayButton.setVisible(todayButtonVisible);
        // The icon's drawable level is set to today's day of month, from 1 to 31, so the icon can
        // vary with the date.
        todayButton.getIcon().setLevel(DateTime.now().getDayOfMonth());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.current_month) {
            DateTime now = DateTime.now();
            // Scrolls the pager first; showMonth then saves now, updates the title and, because
            // the date is today, hides the button.
            presenter.view.scrollToDate(now);
            presenter.showMonth(now);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so home is opened after this screen closes, and only
        // when the intent asked for it.
        if (getIntent().getBooleanExtra(GO_TO_HOME_ON_BACK_PRESSED, false)) {
            navigator.openHome();
        }
    }

    @Override
    public final void showTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public final DateTime getSelectedDate() {
        // Falls back to the current time when the extra is missing.
        return DateTime.ofMillis(getIntent().getLongExtra(EXTRA_SELECTED_DATE, System.currentTimeMillis()));
    }

    @Override
    public final void saveSelectedDate(DateTime selectedDate) {
        // Overwrites the intent extra, so later getSelectedDate calls return this date.
        getIntent().putExtra(EXTRA_SELECTED_DATE, selectedDate.getMillis());
    }

    @Override
    public final void scrollToDate(DateTime date) {
        pagerAdapter.setSelectedDate(date);
        // The position is asked for after the adapter is updated, and false jumps there without
        // smooth scrolling.
        mViewPager.setCurrentItem(pagerAdapter.getPositionForDate(date), false);
    }

    @Override
    public final void showCurrentMonthButton() {
        todayButtonVisible = true;
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, where the new
        // flag is applied.
        invalidateOptionsMenu();
    }

    @Override
    public final void hideCurrentMonthButton() {
        todayButtonVisible = false;
        invalidateOptionsMenu();
    }
}
