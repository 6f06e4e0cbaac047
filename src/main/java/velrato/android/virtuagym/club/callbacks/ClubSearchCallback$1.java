package velrato.android.virtuagym.club.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.api.club.response.ClubSearchApiResponse;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.ab;
import okhttp3.e;
import okhttp3.f;

public final class ClubSearchCallback$1 implements f {
    final ClubSearchCallback callback;

    public ClubSearchCallback$1(ClubSearchCallback clubSearchCallback) {
        this.callback = clubSearchCallback;
    }

    /**
     * This overload has an empty body, so nothing from it reaches the listener.
     */
    @Override
    public final void a(e eVar, IOException iOException) {
    }

    @Override
    public final void a(ab abVar) throws EOFException, InterruptedIOException {
        String string = abVar.g.e();
        abVar.g.close();
        final ClubSearchCallback clubSearchCallback = this.callback;
        try {
            final ClubV1JsonModel club = LoganSquare.parse(string, ClubSearchApiResponse.class).club;
            // A response without a club is dropped and the listener is not called.
            if (club != null) {
                // deliver the result on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        clubSearchCallback.clubSearchListener.onClubAdded(club);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
