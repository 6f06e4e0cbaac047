package velrato.android.common.structure.presentation.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.squareup.picasso.af;
import com.squareup.picasso.i;
import com.squareup.picasso.l;
import com.squareup.picasso.s;
import com.squareup.picasso.u;
import com.squareup.picasso.z;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.c_2;
import okhttp3.t;
import okhttp3.w;

/**
 * Builds image requests against one picasso field shared by every ImageLoader in the process.
 */
@SuppressWarnings({"OverlyComplexMethod"})
public final class ImageLoader {
    private static          s  picasso;
    private                 ImageRequestCreator lastRequest;
    public ImageLoader(Context context) {
        // Built only by the first constructor call; later instances reuse it and ignore their own
        // context.
        if (picasso == null) {
            final t interceptor = new t() {
                @Override
                public ab a(t.a_2 chain)
                        throws IOException {
                    ab response = chain.a(chain.a());
                    ab.a_2 builder = response.c();
                    // Replaces the server's Cache-Control so every response may stay cached for
                    // one year (31536000 s = 365 × 86400 s).
                    builder.f.c("Cache-Control", "max-age=31536000");
                    ab one_year_cached_response = builder.a();
                    return one_year_cached_response;
                }
            };
            w.a_2 builder = new w.a_2();
            builder.f.add(interceptor);
            // The disk cache lives in the cache directory of the first context passed in.
            builder.j = new c_2(context.getCacheDir());
            builder.k = null;
            w client = builder.a();
            com.c.a.a_2 downloader = new com.c.a.a_2(client);

            // shared Picasso instance that downloads through the disk-cached client
            s.a_2 picassoBuilder = new s.a_2(context);
            if (picassoBuilder.b != null) {
                throw new IllegalStateException("Downloader already set.");
            }
            picassoBuilder.b = downloader;
            picassoBuilder.i = false;
            Context builderContext = picassoBuilder.a;
            // Each builder slot that is still unset gets a default before the instance is
            // constructed.
            if (picassoBuilder.b == null) {
                picassoBuilder.b = af.a(builderContext);
            }
            if (picassoBuilder.d == null) {
                picassoBuilder.d = new l(builderContext);
            }
            if (picassoBuilder.c == null) {
                picassoBuilder.c = new u();
            }
            if (picassoBuilder.f == null) {
                picassoBuilder.f = s.f.a;
            }
            z stats = new z(picassoBuilder.d);
            i dispatcher = new i(builderContext, picassoBuilder.c, s.a, picassoBuilder.b, picassoBuilder.d, stats);
            picasso = new s(builderContext, dispatcher, picassoBuilder.d, picassoBuilder.e, picassoBuilder.f,
                    picassoBuilder.g, stats, picassoBuilder.h, picassoBuilder.i, picassoBuilder.j);
        }
    }
    public ImageRequestCreator load(String string) {
        // Null or empty input becomes a fixed non-empty path, so the empty-path check below never
        // throws for it.
        if (TextUtils.isEmpty(string)) {
            string = "-";
        }
        return wrapRequest(getImageLoader(string));
    }
    public ImageRequestCreator loadResource(Integer resource) {
        return wrapRequest(getImageLoader(resource));
    }

    private ImageRequestCreator wrapRequest(com.squareup.picasso.w request) {
        lastRequest = new ImageRequestCreator(request);
        return lastRequest;
    }
    private com.squareup.picasso.w getImageLoader(String url) {
        // Null gives a request with neither a URI nor a resource.
        if (url == null) {
            return new com.squareup.picasso.w(picasso, null, 0);
        }

        // Whitespace-only paths are rejected as well as empty ones.
        if (url.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        }

        Uri uri = Uri.parse(url);
        return new com.squareup.picasso.w(picasso, uri, 0);
    }
    private com.squareup.picasso.w getImageLoader(int resource) {
        // Zero is never a valid resource ID, so it is rejected here.
        if (resource == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }

        return new com.squareup.picasso.w(picasso, null, resource);
    }
}
