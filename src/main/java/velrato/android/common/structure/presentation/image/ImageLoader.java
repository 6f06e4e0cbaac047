/*
 * Builds image requests on one Picasso instance that every ImageLoader shares, and wraps each
 * request in an ImageRequestCreator so options can be chained. The first constructor call creates
 * that instance. It downloads through an OkHttp client whose network interceptor rewrites the
 * Cache-Control of each response to one year, so fetched images are reused from the disk cache.
 * Each load also stores its wrapper as the most recent request.
 */
package velrato.android.common.structure.presentation.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

@SuppressWarnings({"OverlyComplexMethod"})
public final class ImageLoader {
    // Static and set only by the first constructor call; later calls leave it untouched, whatever
    // context they pass.
    private static          Picasso  picasso;
    private                 ImageRequestCreator lastRequest;
    public ImageLoader(Context context) {
        if (picasso == null) {
            final Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain)
                        throws IOException {
                    // Because this is a network interceptor, it sees only responses fetched from
                    // the network. Overriding the header makes OkHttp keep and reuse them for
                    // 31536000 seconds (365 days), whatever the server sent.
                    Response response = chain.proceed(chain.request());
                    Response.Builder builder = response.newBuilder();
                    builder.header("Cache-Control", "max-age=31536000");
                    Response one_year_cached_response = builder.build();
                    return one_year_cached_response;
                }
            };
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addNetworkInterceptor(interceptor);
            // The disk cache lives in the cache directory of the first context passed in, and
            // holds up to 50 MB.
            builder.cache(new Cache(context.getCacheDir(), 50L * 1024L * 1024L));
            OkHttpClient client = builder.build();
            OkHttp3Downloader downloader = new OkHttp3Downloader(client);

            // shared Picasso instance that downloads through the disk-cached client
            picasso = new Picasso.Builder(context)
                    .downloader(downloader)
                    .indicatorsEnabled(false)
                    .build();
        }
    }
    public ImageRequestCreator load(String string) {
        // Null or empty input becomes "-" here, so the null branch below is not reached from load.
        // A whitespace-only string such as "  " is the only input from load that reaches the
        // exception below.
        if (TextUtils.isEmpty(string)) {
            string = "-";
        }
        return wrapRequest(getImageLoader(string));
    }
    // The Integer is unboxed when it is passed to the int overload, so a null argument throws
    // NullPointerException.
    public ImageRequestCreator loadResource(Integer resource) {
        return wrapRequest(getImageLoader(resource));
    }

    // Replaces the previous lastRequest with the new wrapper before handing it back for chaining.
    private ImageRequestCreator wrapRequest(RequestCreator request) {
        lastRequest = new ImageRequestCreator(request);
        return lastRequest;
    }
    private RequestCreator getImageLoader(String url) {
        if (url == null) {
            return picasso.load((Uri) null);
        }

        if (url.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        }

        Uri uri = Uri.parse(url);
        return picasso.load(uri);
    }
    private RequestCreator getImageLoader(int resource) {
        // Zero is never a valid resource ID, so Picasso rejects it.
        return picasso.load(resource);
    }
}
