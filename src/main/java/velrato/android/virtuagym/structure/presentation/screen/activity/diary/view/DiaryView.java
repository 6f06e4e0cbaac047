package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import velrato.android.common.structure.data.units.DateTime;

/**
 * The diary screen as DiaryPresenter drives it: title, today button, FAB menu entries and the
 * selected date, which the screen keeps in its intent.
 */
public interface DiaryView {
    void setActionBarTitle(String title);

    void showTodayButton();

    void hideTodayButton();

    void hideWorkoutFab();

    void hideQrFab();

    void showHeartRateFab();

    void hideHeartRateFab();

    DateTime getSelectedDate();

    void setSelectedDate(DateTime dateTime);

    boolean shouldScrollToBottom();

    void clearScrollToBottom();

    void collapseFabMenu();

    void scrollToDate(DateTime dateTime);
}
