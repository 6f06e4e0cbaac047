/*
 * Handles the OkHttp response for a club's services by reading the body as a string and parsing it
 * with LoganSquare into a ClubServicesApiResponse. When the services list is present, it is posted
 * to the owning ClubServicesCallback's servicesListener on the main thread. A failed call, a null
 * list or a parse error leaves the listener uncalled, while an empty but non-null list is still
 * delivered.
 */
package velrato.android.virtuagym.club.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.api.club.response.ClubServicesApiResponse;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ClubServicesCallback$1 implements Callback {
    final ClubServicesCallback callback;

    public ClubServicesCallback$1(ClubServicesCallback clubServicesCallback) {
        this.callback = clubServicesCallback;
    }

    @Override
    public final void onFailure(Call eVar, IOException iOException) {
    }

    @Override
    public final void onResponse(Call call, Response abVar) throws IOException {
        // The body can be consumed only once, so it is read fully before being closed.
        String string = abVar.body().string();
        abVar.body().close();
        final ClubServicesCallback clubServicesCallback = this.callback;
        try {
            final List<ClubServiceJsonModel> list = LoganSquare.parse(string, ClubServicesApiResponse.class).services;
            if (list != null) {
                // deliver the result on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        clubServicesCallback.servicesListener.onServicesReceived(list);
                    }
                });
            }
        } catch (IOException e) {
            // A parse failure is only printed, and no callback follows.
            e.printStackTrace();
        }
    }
}
