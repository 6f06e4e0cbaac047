package velrato.android.ui.activity.presentation.screen.activitystatistics;

/**
 * One row of the statistics list: the date it shows in its circle, and the values its card shows.
 */
interface ActivityStatisticsMonthItem {
    /**
     * Day of the month, e.g. "7".
     */
    String getDay();

    /**
     * Full name of the month, e.g. "March".
     */
    String getMonth();
}
