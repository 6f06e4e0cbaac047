/*
 * Loads challenges from the API into the local database and hands a cursor over the stored
 * challenges to an optional callback. AsyncTask runs onPreExecute on the UI thread, which can
 * first wipe the challenge and ranking tables and the challenge sync marker. doInBackground then
 * fetches the URL, saves the parsed list and queries the cursor, and onPostExecute delivers that
 * cursor back on the UI thread.
 */
package velrato.android.virtuagym.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.bluelinelabs.logansquare.LoganSquare;
import com.crashlytics.android.Crashlytics;

import velrato.android.common.BaseApplication;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChallengeLoadTask extends AsyncTask {
    private CursorCallback callback;
    /**
     * Passed unchanged to every saveChallenges call.
     */
    private final boolean includeRanking;
    /**
     * When true, the stored challenges and rankings are deleted before the fetch starts.
     */
    private final boolean reloadAll;
    private String url;

    public ChallengeLoadTask(String str, boolean z, boolean z2, CursorCallback cursorCallback) {
        this.url = str;
        this.callback = cursorCallback;
        this.reloadAll = z;
        this.includeRanking = z2;
    }

    protected final Object doInBackground(Object[] objArr) {
        ApiClient.ApiResponse apiResponse = BaseApplication.thumbnailCache.get(this.url);
        List arrayList = new ArrayList(0);
        // A response with no data still passes an empty list to saveChallenges, whereas data that
        // is not a success saves nothing at all.
        if (apiResponse.data == null) {
            Virtuagym.database.saveChallenges(arrayList, this.includeRanking);
        } else if (apiResponse.isSuccess()) {
            try {
                arrayList = LoganSquare.parseList(apiResponse.data.toString(), ChallengeInfo.class);
                Virtuagym.database.saveChallenges(arrayList, this.includeRanking);
            } catch (IOException e) {
                // A parse failure is reported, and the cursor is still queried and returned.
                CrashReporter.logException(e);
            }
        }
        return Virtuagym.database.getChallengeCursor();
    }

    protected final void onPreExecute() {
        if (this.reloadAll) {
            SQLiteDatabase writableDatabase = Virtuagym.database.getWritableDatabase();
            // Both deletes share one transaction, so they commit together at endTransaction
            // because setTransactionSuccessful was called first.
            writableDatabase.beginTransaction();
            Crashlytics.log("deleteAllChallenges: deleted " + writableDatabase.delete("challenge", null, null) + " Challenges");
            Crashlytics.log("deleteAllChallenges: deleted " + writableDatabase.delete("challenge_ranking", null, null) + " ChallengeRankingInfo");
            BaseApplication.instance.clearLastSync("challenge");
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
        }
    }

    protected final void onPostExecute(Object obj) {
        Cursor cursor = (Cursor) obj;
        // With no callback, the loaded cursor is simply not handed on.
        if (this.callback != null) {
            this.callback.onCursorLoaded(cursor);
        }
    }

    public interface CursorCallback {
        void onCursorLoaded(Cursor cursor);
    }
}
