package velrato.android.common.structure.presentation.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

/**
 * Fluent wrapper that changes the wrapped request in place; each method returns this for chaining.
 */
@SuppressWarnings({"ALL"})
public final class ImageRequestCreator {
    private RequestCreator request;
    public ImageRequestCreator(RequestCreator request) {
        this.request = request;
    }

    public ImageRequestCreator centerCrop() {
        // Fitted to the target view; centerCrop and centerInside exclude each other, so whichever
        // is called second throws.
        request.fit().centerCrop();
        return this;
    }
    public ImageRequestCreator centerInside() {
        // centerInside always targets a fixed 1000 x 1000 box.
        request = request.resize(1000,1000).centerInside();
        return this;
    }
    public ImageRequestCreator resize(int x, int y) {
        request = request.resize(x,y);
        return this;
    }
    public ImageRequestCreator resizeDimen(int xR, int yR) {
        // Both arguments are dimension resource IDs, turned into pixel sizes before resizing.
        request = request.resizeDimen(xR, yR);
        return this;
    }
    public ImageRequestCreator placeholder(int resId) {
        // Throws if placeholders were turned off, if the ID is zero, or if a placeholder is
        // already set.
        request.placeholder(resId);
        return this;
    }
    public ImageRequestCreator error(Drawable errorDrawable) {
        // error and errorResource exclude each other; whichever is called second throws.
        request.error(errorDrawable);
        return this;
    }
    public ImageRequestCreator errorResource(int errorResId) {
        request.error(errorResId);
        return this;
    }
    public ImageRequestCreator noFade() {
        request.noFade();
        return this;
    }
    public void into(ImageView view) {
        request.into(view);
    }
    public void into(Target target) {
        // A memory-cache hit is delivered at once; otherwise the placeholder is shown and the
        // load is queued.
        request.into(target);
    }

    public ImageRequestCreator placeholder(Drawable placeholderDrawable) {
        // Shown while the image loads; like the resource form, a second placeholder throws.
        request.placeholder(placeholderDrawable);
        return this;
    }
}
