/*
 * GET request that fetches a member's medical info records changed since the last sync. The
 * starting point comes from SyncTimestampHelper for the MEDICAL_INFO data type and this member,
 * and is looked up each time getParams runs rather than when the request is built.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

public final class MedicalInfoSyncRequest extends GetRequest {
    private final long clubId;
    private final long memberId;

    public MedicalInfoSyncRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    protected final String getParams() {

        // Converted to epoch milliseconds so it can be sent as the sync_from query value.
        long syncTimestamp = SyncTimestampHelper.getSyncTimestamp(SyncTimestampHelper.SyncDataType.MEDICAL_INFO, memberId).getMillis();

        // For member 5, club 9 and a stored time of 1000 ms this gives
        // medical_info?member_id=5&act_as_club=9&sync_from=1000.
        Uri builtUri = Uri.parse("medical_info").buildUpon()
                .appendQueryParameter("member_id", String.valueOf(memberId))
                .appendQueryParameter("act_as_club", String.valueOf(clubId))
                .appendQueryParameter("sync_from", String.valueOf(syncTimestamp))
                .build();

        return builtUri.toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
