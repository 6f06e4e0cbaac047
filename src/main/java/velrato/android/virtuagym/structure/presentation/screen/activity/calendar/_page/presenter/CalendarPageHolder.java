package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonth;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonthLoader;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.CalendarPageView;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds what one calendar page uses. The fields are public and stay null until assigned, except
 * subject, which is created here.
 */
public final class CalendarPageHolder {
    public CalendarPageView view;
    public CalendarMonth month;
    public CalendarPageBus bus;
    public CalendarMonthLoader mapper;
    public CompositeSubscription subject = new CompositeSubscription();
    public Navigator dayNavigator;
}
