/*
 * Handles the OkHttp response of a club search by reading the whole body as a string and parsing
 * it with LoganSquare into a ClubSearchApiResponse. When that response holds a club, it posts the
 * club to the owning ClubSearchCallback's clubSearchListener on the main thread. A failed call, a
 * missing club or a parse error produces no listener call.
 */
package velrato.android.virtuagym.club.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.api.club.response.ClubSearchApiResponse;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ClubSearchCallback$1 implements Callback {
    final ClubSearchCallback callback;

    public ClubSearchCallback$1(ClubSearchCallback clubSearchCallback) {
        this.callback = clubSearchCallback;
    }

    @Override
    public final void onFailure(Call eVar, IOException iOException) {
    }

    @Override
    public final void onResponse(Call call, Response abVar) throws IOException {
        // The body can be consumed only once, so it is read fully into a string before it is
        // closed.
        String string = abVar.body().string();
        abVar.body().close();
        final ClubSearchCallback clubSearchCallback = this.callback;
        try {
            final ClubV1JsonModel club = LoganSquare.parse(string, ClubSearchApiResponse.class).club;
            if (club != null) {
                // deliver the result on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        clubSearchCallback.clubSearchListener.onClubAdded(club);
                    }
                });
            }
        } catch (IOException e) {
            // A malformed body ends here and is only printed, so the listener never hears about
            // it.
            e.printStackTrace();
        }
    }
}
