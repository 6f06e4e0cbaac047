/*
 * ActivityDetailPageFragment fulfils this contract. The three getters expose the page arguments;
 * the other methods push a loaded ActivitySummary into the video and metadata widgets or toggle
 * metadata editing and details.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.view;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

public interface ActivityDetailPageView {

    long getActivityLocalId();

    boolean isReadOnly();

    boolean areWeightsEditable();

    void showVideo(ActivitySummary summary);

    void showMetadata(ActivitySummary summary);

    void enableMetadataEditing();

    void disableMetadataEditing();

    void enableMetadataDetails();

    void disableMetadataDetails();
}
