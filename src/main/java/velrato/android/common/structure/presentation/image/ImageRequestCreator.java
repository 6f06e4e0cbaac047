package velrato.android.common.structure.presentation.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.ab;
import com.squareup.picasso.ac;
import com.squareup.picasso.af;
import com.squareup.picasso.o;
import com.squareup.picasso.v;
import com.squareup.picasso.w;

/**
 * Fluent wrapper that changes the wrapped request in place; each method returns this for chaining.
 */
@SuppressWarnings({"ALL"})
public final class ImageRequestCreator {
    private w request;
    public ImageRequestCreator(w request) {
        this.request = request;
    }

    public ImageRequestCreator centerCrop() {
        request.d = true;
        v.a_2 data = request.b;
        // centerCrop and centerInside exclude each other; whichever is called second throws.
        if (data.g) {
            throw new IllegalStateException("Center crop can not be used after calling centerInside");
        }
        data.f = true;
        return this;
    }
    public ImageRequestCreator centerInside() {
        // centerInside always targets a fixed 1000 x 1000 box.
        w resized = request.a(1000,1000);
        v.a_2 data = resized.b;
        if (data.f) {
            throw new IllegalStateException("Center inside can not be used after calling centerCrop");
        }
        data.g = true;
        request = resized;
        return this;
    }
    public ImageRequestCreator resize(int x, int y) {
        request = request.a(x,y);
        return this;
    }
    public ImageRequestCreator resizeDimen(int xR, int yR) {
        // Both arguments are dimension resource IDs, turned into pixel sizes before resizing.
        Resources resources = request.a.e.getResources();
        int x = resources.getDimensionPixelSize(xR);
        int y = resources.getDimensionPixelSize(yR);

        request = request.a(x,y);
        return this;
    }
    public ImageRequestCreator placeholder(int resId) {
        // Throws if placeholders were turned off, if the ID is zero, or if a placeholder is
        // already set.
        if (!request.e_3) {
            throw new IllegalStateException("Already explicitly declared as no placeholder.");
        }
        if (resId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        if (request.j != null) {
            throw new IllegalStateException("Placeholder image already set.");
        }
        request.f = resId;
        return this;
    }
    public ImageRequestCreator error(Drawable errorDrawable) {
        if (errorDrawable == null) {
            throw new IllegalArgumentException("Error image may not be null.");
        }
        // error and errorResource exclude each other; whichever is called second throws.
        if (request.g != 0) {
            throw new IllegalStateException("Error image already set.");
        }
        request.k = errorDrawable;
        return this;
    }
    public ImageRequestCreator errorResource(int errorResId) {
        if (errorResId == 0) {
            throw new IllegalArgumentException("Error image resource invalid.");
        }
        if (request.k != null) {
            throw new IllegalStateException("Error image already set.");
        }
        request.g = errorResId;
        return this;
    }
    public ImageRequestCreator noFade() {
        request.c = true;
        return this;
    }
    public void into(ImageView view) {
        request.a(view, null);
    }
    public void intoTarget(ab target) {
        // The start time is taken before any checks and passed into the built request.
        long started = System.nanoTime();
        af.a();

        if (request.d) {
            throw new IllegalStateException("Fit cannot be used with a Target.");
        }

        // If this check fails, the method returns early and no action is queued.
        if (!request.b.a()) {
            request.a.a(target);
            if (request.e_3) {
                request.a();
            }
            return;
        }

        v transformedRequest = request.a(started);
        String requestKey = af.a(transformedRequest);

        // A memory-cache hit is delivered at once and skips both the placeholder step and the
        // queued action.
        if (o.shouldReadFromMemoryCache(request.h)) {
            Bitmap bitmap = request.a.a(requestKey);
            if (bitmap != null) {
                request.a.a(target);
                target.a(bitmap);
                return;
            }
        }

        // The placeholder step runs only on a cache miss, before the action is queued.
        if (request.e_3) {
            request.a();
        }

        ac action = new ac(request.a, target, transformedRequest, request.h, request.i, request.k, requestKey, request.l, request.g);
        request.a.a(action);
    }
}
