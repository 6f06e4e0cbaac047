package velrato.android.common.structure.domain.api.banner.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Gets the banners of the user's clubs changed since the last banner sync.
 */
public final class BannerRequest extends GetRequest {
    @Override
    protected final String getParams() {
        String syncFrom = String.valueOf(SyncManager.getLastSyncTime(SyncManager.SyncType.BANNER).getSeconds());
        return Uri.parse("banner").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
