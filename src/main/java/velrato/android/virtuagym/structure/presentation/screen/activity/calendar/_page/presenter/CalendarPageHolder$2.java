package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter;

import velrato.android.common.structure.data.units.DateTime;

import rx.functions.Action1;

public final class CalendarPageHolder$2 implements Action1 {
    final CalendarPageHolder holder;

    public CalendarPageHolder$2(CalendarPageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Object dateObj) {
        DateTime date = (DateTime) dateObj;
        // Opens the diary on the date that was published for a tapped day.
        this.holder.dayNavigator.openDiary(date, false);
    }
}
