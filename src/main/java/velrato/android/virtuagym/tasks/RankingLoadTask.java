/*
 * Fetches a challenge's ranking for a given ranking type in the background and passes the parsed
 * ChallengeRankingInfo list to a listener. The HTTP call runs in doInBackground, but the JSON is
 * parsed in onPostExecute on the UI thread, and nothing is stored locally.
 */
package velrato.android.virtuagym.tasks;

import android.os.AsyncTask;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.BaseApplication;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.virtuagym.db.ChallengeRankingInfo;

import java.io.IOException;
import java.util.List;

public final class RankingLoadTask extends AsyncTask {
    private int challengeId;
    private String rankingType;
    private RankingCallback listener;

    public RankingLoadTask(RankingCallback rankingCallback, int i, String str) {
        this.listener = rankingCallback;
        this.challengeId = i;
        this.rankingType = str;
    }

    protected final Object doInBackground(Object[] objArr) {
        // The ranking type is the only extra query parameter, giving
        // challenge/<challengeId>/ranking with ranking_type=<rankingType>.
        return BaseApplication.thumbnailCache.get(BaseApplication.thumbnailCache.buildUrl("challenge/" + this.challengeId + "/ranking", 0, "ranking_type=" + this.rankingType));
    }

    protected final void onPostExecute(Object obj) {
        ApiClient.ApiResponse apiResponse = (ApiClient.ApiResponse) obj;
        // After a failed response, null data or a parse error the listener is never called, so
        // callers get no signal in those cases.
        if (apiResponse.isSuccess() && apiResponse.data != null) {
            try {
                this.listener.onRankingLoaded(LoganSquare.parseList(apiResponse.data.toString(), ChallengeRankingInfo.class));
            } catch (IOException e) {
                CrashReporter.logException(e);
            }
        }
    }

    public interface RankingCallback {
        void onRankingLoaded(List<ChallengeRankingInfo> list);
    }
}
