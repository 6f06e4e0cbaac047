/*
 * Drives the diary screen's header state from the date held by the view: date selection updates
 * the action bar title and the today button, and updateDeviceHeader shows the heart rate button
 * only under the conditions below. Every method reads the selected date back from view, so view
 * must be set first. scheduleDayReload posts a delayed reload event through DiaryDayEvents, and
 * its subscription lives in subscriptions, so unsubscribing that composite cancels a pending
 * reload.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter;

import android.content.Context;

import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.library.neohealth.domain.model.pulse.PulseScale;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.DiaryView;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrScanResultHandler;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class DiaryPresenter {
    /**
     * Set to true by TooltipDisplayAction once tooltips have been dealt with.
     */
    public boolean tooltipsHandled;
    public AnalyticsTracker analyticsTracker;
    public TooltipManager tooltipManager;
    public NeoHealthGoDevice neoHealthGoDevice;
    public PulseScale pulseScale;
    public DateFormatter dateFormatter;
    public Navigator navigator;
    public QrScanResultHandler qrScanResultHandler;
    public Context context;
    public DiaryView view;
    public DiaryDayEvents diaryDayEvents;
    public TooltipManager.TooltipProvider tooltipProvider;
    public ClubFeatureToggles clubFeatureToggles;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    // The device header is only shown for today and when a device is available.
    public final void updateDeviceHeader() {
        boolean z;
        // Either device being valid is enough. Because of short-circuiting, neoHealthGoDevice is
        // checked only when pulseScale is not valid.
        if (this.pulseScale.isValid() || this.neoHealthGoDevice.isValid()) {
            z = true;
        } else {
            z = false;
        }
        if (z && this.view.getSelectedDate().isSameDay(DateTime.now())) {
            this.view.showHeartRateFab();
            return;
        }
        this.view.hideHeartRateFab();
    }

    public final void onDateSelected(DateTime dateTime) {
        // The date is stored first because updateTitle and updateDayIndicator both read it back
        // from the view.
        this.view.setSelectedDate(dateTime);
        updateTitle();
        updateDayIndicator();
    }

    public final void updateDayIndicator() {
        if (!this.view.getSelectedDate().isSameDay(DateTime.now())) {
            this.view.showTodayButton();
            return;
        }
        this.view.hideTodayButton();
    }

    public final void scheduleDayReload() {
        // After 200 ms the reload is emitted on the main thread; errors go to ErrorLoggingAction.
        this.subscriptions.add(Single.just(Integer.valueOf(0)).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                // The date is read when the timer fires, not when scheduling, so a date chosen
                // within the 200 ms is the one reloaded.
                DiaryDayEvents.reloadDay(DiaryPresenter.this.view.getSelectedDate());
            }
        }, new ErrorLoggingAction()));
    }

    public final void updateTitle() {
        String format = DateFormatter.format(DateFormatter.DateFormat._THURSDAY_1_JANUARY, this.view.getSelectedDate(), LocaleHelper.getSupportedLocale());
        // Only the first character is upper-cased, e.g. "abc" becomes "Abc"; this needs a
        // non-empty formatted string, as charAt(0) throws otherwise.
        this.view.setActionBarTitle(Character.toUpperCase(format.charAt(0)) + format.substring(1));
    }
}
