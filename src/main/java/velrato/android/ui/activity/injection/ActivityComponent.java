package velrato.android.ui.activity.injection;

import velrato.android.ui.activity.batch.ActivityCopyBatch;
import velrato.android.ui.activity.batch.ActivityUpdateBatch;

/**
 * Fills the database, repository, calorie calculator and writer fields of the batch operations on
 * activities. ActivityComponentImpl.builder() makes one.
 */
public interface ActivityComponent {
    void injectActivityView(ActivityUpdateBatch activityUpdateBatch);

    void injectActivityListView(ActivityCopyBatch activityCopyBatch);
}
