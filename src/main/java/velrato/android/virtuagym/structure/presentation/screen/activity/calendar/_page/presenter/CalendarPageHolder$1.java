package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter;

import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonth;

import rx.functions.Action1;

public final class CalendarPageHolder$1 implements Action1 {
    final CalendarPageHolder holder;

    public CalendarPageHolder$1(CalendarPageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Object monthObj) {
        // view must already be assigned, because the loaded month is passed straight to it.
        CalendarMonth m = (CalendarMonth) monthObj;
        this.holder.view.bindDayData(m);
    }
}
