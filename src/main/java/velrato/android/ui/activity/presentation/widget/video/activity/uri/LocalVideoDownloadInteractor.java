package velrato.android.ui.activity.presentation.widget.video.activity.uri;

import velrato.android.common.structure.domain.video.store.VideoStore;

/**
 * Gives the video widget the store that downloads an activity's video into the app's files, where
 * DownloadedUriProvider finds it afterwards.
 */
public final class LocalVideoDownloadInteractor {
    public VideoStore videoStore;
}
