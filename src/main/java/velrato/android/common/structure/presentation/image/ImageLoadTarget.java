package velrato.android.common.structure.presentation.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target for callers that only need the loaded bitmap or the failure. The caller must keep
 * a reference to it while the load runs, as Picasso holds targets weakly.
 */
public abstract class ImageLoadTarget implements Target {

    public abstract void onBitmapLoaded(Bitmap bitmap);

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        onBitmapLoaded(bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
