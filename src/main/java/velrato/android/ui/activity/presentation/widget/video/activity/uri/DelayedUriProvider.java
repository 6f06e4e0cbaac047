/*
 * Shared base for URI providers; it postpones the lookup slightly and hands the result back on the
 * main thread.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.uri;

import android.net.Uri;

import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DelayedUriProvider {
    protected static Single<Uri> applyDelay(Single<Uri> single) {
        // Waits 75 ms before emitting, subscribes to the source on the IO scheduler, and delivers
        // the result or error on the Android main thread.
        Single<Uri> delayed = single.delay(75L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return delayed;
    }
}
