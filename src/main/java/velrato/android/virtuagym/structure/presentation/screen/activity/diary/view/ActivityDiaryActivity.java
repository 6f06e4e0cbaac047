/*
 * Hosts the activity diary: a calendar pager of days, a toolbar with a Today button and a floating
 * action menu. onCreate binds the views, injects the presenter and pager adapter, and wires the
 * pager and menu listeners. It then registers itself as the presenter's view and tooltip provider
 * before the presenter updates the title, day indicator, device header and visible action buttons.
 * The selected date and a one-shot scroll-to-bottom flag live in the Intent extras, which
 * getSelectedDate, the save and restore callbacks and onResume read and write. The presenter calls
 * back through the DiaryView methods.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.DiaryPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.TooltipDisplayAction;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Single;

public class ActivityDiaryActivity extends BaseToolbarActivity implements DiaryView, TooltipManager.TooltipProvider {
    /**
     * Filled by the injection in onCreate and null until then.
     */
    public DiaryPresenter presenter;

    public ActivityDiaryPagerAdapter pagerAdapter;
    /**
     * Read by onCreateOptionsMenu; showTodayButton and hideTodayButton set it.
     */
    private boolean todayVisible;
    @BindView(R.id.menu_item_heart_rate)
    FloatingActionButton mFabHeartRate;
    @BindView(R.id.fab_menu)
    BrandAwareFabMenu mFabMenu;
    @BindView(R.id.menu_item_scan_qr)
    FloatingActionButton mFabQr;
    @BindView(R.id.menu_item_workout)
    FloatingActionButton mFabWorkout;
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.pager)
    CalendarViewPager mViewPager;

    /**
     * scrollToBottom sets the flag that onResume acts on once.
     */
    public static Intent createIntent(Context context, DateTime dateTime, boolean scrollToBottom) {
        Intent intent = new Intent(context, ActivityDiaryActivity.class);
        // The date is stored as epoch milliseconds, and getSelectedDate turns it back into a
        // DateTime.
        intent.putExtra("extra_selected_date", dateTime.getMillis());
        intent.putExtra("extra_scroll_to_bottom", scrollToBottom);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_diary);
        // Views can be bound only after setContentView inflates them, and before any step below
        // touches mToolbar, mViewPager or mFabMenu.
        ButterKnife.bind(this);
        // Injection fills presenter and pagerAdapter, which every later step uses.
        ComponentFactory.createActivityComponent(this).inject(this);
        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        // The adapter learns the start date before it is attached, so the pager opens on the date
        // from the Intent.
        pagerAdapter.setSelectedDate(getSelectedDate());
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.keyline1));
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnDateSelectedListener(new CalendarViewPager.OnDateSelectedListener() {
            @Override
            public final void onDateSelected(DateTime dateTime) {
                DiaryPresenter diaryPresenter = presenter;
                // Day events are reloaded before the presenter moves to the new date and refreshes
                // the device header.
                DiaryDayEvents.reload();
                diaryPresenter.onDateSelected(dateTime);
                diaryPresenter.updateDeviceHeader();
            }
        });

        mFabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public final void onMenuToggle(boolean opened) {
                DiaryPresenter diaryPresenter = ActivityDiaryActivity.this.presenter;
                // Opening or closing the menu dismisses the tooltip that points at it; this key
                // matches the one getTooltips creates.
                diaryPresenter.tooltipManager.dismissTooltip("activity_list_fab");
                DiaryDayEvents.reload();
            }
        });

        DiaryPresenter diaryPresenter = presenter;
        // The view and tooltip provider are set before the update calls below, because those calls
        // reach back through presenter.view.
        diaryPresenter.view = this;
        diaryPresenter.tooltipProvider = this;
        diaryPresenter.analyticsTracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.CALENDAR_DAY));
        diaryPresenter.updateTitle();
        diaryPresenter.updateDayIndicator();
        // Without plan features, the workout button is removed from the menu.
        if (!Virtuagym.hasPlanFeatures()) {
            diaryPresenter.view.hideWorkoutFab();
        }
        diaryPresenter.updateDeviceHeader();
        // The detector is built only to ask whether barcode scanning works on this device, and it
        // is released right after.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(diaryPresenter.context).build();
        // The QR button stays only when the club toggle is on and the detector is operational; if
        // either fails, the button is removed.
        if (!diaryPresenter.clubFeatureToggles.isQrCodesEnabled() || !barcodeDetector.isOperational()) {
            diaryPresenter.view.hideQrFab();
        }
        barcodeDetector.release();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The saved date is copied back into the Intent so getSelectedDate, which reads only the
        // Intent, returns the saved day. If the bundle lacks the key, getLong gives 0.
        getIntent().putExtra("extra_selected_date", savedInstanceState.getLong("extra_selected_date"));
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DiaryPresenter diaryPresenter = presenter;
        // Tooltips are offered only until the presenter marks them handled. The delayed task is
        // added to subscriptions so onPause can cancel it.
        if (!diaryPresenter.tooltipsHandled) {
            // Runs the reload on the main thread after a short delay
            diaryPresenter.subscriptions.add(Single.just(Integer.valueOf(0)).delay(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TooltipDisplayAction(diaryPresenter), new ErrorLoggingAction()));
        }
        // The flag is consumed once: the day reload is scheduled, then the flag is cleared so
        // later resumes don't repeat it.
        if (diaryPresenter.view.shouldScrollToBottom()) {
            diaryPresenter.scheduleDayReload();
            diaryPresenter.view.clearScrollToBottom();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with onRestoreInstanceState, which copies this value back into the Intent.
        outState.putLong("extra_selected_date", getSelectedDate().getMillis());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DiaryPresenter diaryPresenter = presenter;
        // Clearing cancels work that is still pending, such as the delayed tooltip display started
        // in onResume.
        diaryPresenter.subscriptions.clear();
        diaryPresenter.tooltipManager.refreshTooltips();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_planner_page, menu);
        MenuItem findItem = menu.findItem(R.id.today);
        // showTodayButton and hideTodayButton set todayVisible and invalidate the menu, so this
        // method runs again with the new value.
        findItem.setVisible(todayVisible);
        // The icon level follows today's day of the month, 1 to 31.
        findItem.getIcon().setLevel(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.today) {
            return super.onOptionsItemSelected(menuItem);
        }
        DiaryPresenter diaryPresenter = presenter;
        // One reading of now is used for both the scroll and the presenter, so they agree on the
        // date.
        DateTime today = DateTime.now();
        diaryPresenter.view.scrollToDate(today);
        diaryPresenter.onDateSelected(today);
        return true;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1:
                // Only request code 1 with RESULT_OK reloads. Other results for that code are
                // ignored.
                if (resultCode == RESULT_OK) {
                    presenter.scheduleDayReload();
                }
                return;
            // Request code 8 goes to the QR scan handler with its result code and data unchanged.
            case 8:
                presenter.qrScanResultHandler.onActivityResult(requestCode, resultCode, intent);
                return;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                return;
        }
    }

    public void finish() {
        // The transition is set right after finish so this animation replaces the default closing
        // one.
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void setActionBarTitle(String str) {
        getSupportActionBar().setTitle(str);
    }

    @Override
    public final void showTodayButton() {
        this.todayVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public final void hideTodayButton() {
        this.todayVisible = false;
        invalidateOptionsMenu();
    }

    @Override
    public final void hideWorkoutFab() {
        this.mFabMenu.removeMenuButton(this.mFabWorkout);
    }

    @Override
    public final void hideQrFab() {
        this.mFabMenu.removeMenuButton(this.mFabQr);
    }

    @Override
    public final void showHeartRateFab() {
        this.mFabHeartRate.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideHeartRateFab() {
        this.mFabHeartRate.setVisibility(View.GONE);
    }

    @Override
    public final DateTime getSelectedDate() {
        // Falls back to the current time when the Intent holds no date.
        return DateTime.ofMillis(getIntent().getLongExtra("extra_selected_date", System.currentTimeMillis()));
    }

    @Override
    public final void setSelectedDate(DateTime dateTime) {
        // Writes only the Intent and doesn't move the pager; scrollToDate does that.
        getIntent().putExtra("extra_selected_date", dateTime.getMillis());
    }

    @Override
    public final boolean shouldScrollToBottom() {
        return getIntent().getBooleanExtra("extra_scroll_to_bottom", false);
    }

    @Override
    public final void clearScrollToBottom() {
        // Set to false rather than removed; shouldScrollToBottom also defaults to false, so both
        // cases read the same.
        getIntent().putExtra("extra_scroll_to_bottom", false);
    }

    @Override
    public final void collapseFabMenu() {
        this.mFabMenu.close(true);
    }

    @Override
    public final void scrollToDate(DateTime dateTime) {
        this.pagerAdapter.setSelectedDate(dateTime);
        // After the adapter has the date, the pager jumps without animation to the page the
        // adapter maps that date to.
        this.mViewPager.setCurrentItem(this.pagerAdapter.getPositionForDate(dateTime), false);
    }

    @OnClick({R.id.menu_item_exercise})
    public void onFabItemActivityClicked() {
        // Each menu action collapses the menu first and then navigates; the browser and workout
        // screens receive the date shown in the pager.
        DiaryPresenter diaryPresenter = this.presenter;
        diaryPresenter.view.collapseFabMenu();
        diaryPresenter.navigator.openBrowser(diaryPresenter.view.getSelectedDate());
    }

    @OnClick({R.id.menu_item_workout})
    public void onFabItemWorkoutClicked() {
        DiaryPresenter diaryPresenter = this.presenter;
        diaryPresenter.view.collapseFabMenu();
        diaryPresenter.navigator.openWorkoutOverview(diaryPresenter.view.getSelectedDate());
    }

    @OnClick({R.id.menu_item_scan_qr})
    public void onFabItemQrClicked() {
        DiaryPresenter diaryPresenter = this.presenter;
        diaryPresenter.view.collapseFabMenu();
        diaryPresenter.navigator.openQrCapture();
    }

    @OnClick({R.id.menu_item_heart_rate})
    public void onFabItemHeartRateClicked() {
        DiaryPresenter diaryPresenter = this.presenter;
        diaryPresenter.view.collapseFabMenu();
        // The measure screen opens when either device is valid; when neither is valid, the user
        // goes to the connection overview instead.
        if (!diaryPresenter.pulseScale.isValid() && !diaryPresenter.neoHealthGoDevice.isValid()) {
            diaryPresenter.navigator.openConnectionOverview();
            return;
        }
        diaryPresenter.navigator.openHeartRateMeasure();
    }

    public ArrayList<Tooltip> getTooltips() {
        // Holds one tooltip, anchored above the menu icon; its key is the one the menu toggle
        // listener dismisses.
        ArrayList<Tooltip> tooltip = new ArrayList();
        tooltip.add(new Tooltip("activity_list_fab", getResources().getString(R.string.tooltip_activity_list_fab), this.mFabMenu.getMenuIconView(), TooltipPosition.TOP, true));
        return tooltip;
    }
}
