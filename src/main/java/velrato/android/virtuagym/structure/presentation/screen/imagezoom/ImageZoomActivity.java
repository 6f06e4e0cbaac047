/*
 * Shows one image full screen and lets the user pinch-zoom it. createIntent puts the image id into
 * an intent extra, and onCreate reads that extra back to build the image URL. onCreate also
 * injects dependencies and binds views, then loads the bitmap through imageLoader into an
 * anonymous Picasso Target. The target fills the ImageView and hides the progress bar whether the
 * load succeeds or fails. finish adds a slide-out transition.
 */
package velrato.android.virtuagym.structure.presentation.screen.imagezoom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

public class ImageZoomActivity extends BaseToolbarActivity {

    @BindView(R.id.zoom_image)
    ImageView mZoomImage;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress_Bar)
    ProgressBar mProgressBar;

    /**
     * Created only in onBitmapLoaded, so it stays null while loading and after a failed load.
     */
    PhotoViewAttacher zoomAttacher;

    public static Intent createIntent(Context context, String imageIdentifier) {
        Intent intent = new Intent(context, ImageZoomActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("extra_image_id", imageIdentifier);

        return intent;
    }

    public ImageLoader imageLoader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first because imageLoader is read further down in this method.
        ComponentFactory.createActivityComponent(this).inject(this);

        setContentView(R.layout.activity_image_zoom);
        // Binding must follow setContentView, since the views are looked up in that layout; the
        // toolbar calls below need them bound.
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        // A missing extra yields null, which is passed on to getThumbnailUrl unchanged.
        String appendix = getIntent().getStringExtra("extra_image_id");
        imageLoader.load(Virtuagym.getThumbnailUrl("stream/imagexl", appendix))
                .into(new Target() {
                       @Override
                       public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                           mZoomImage.setImageBitmap(bitmap);
                           // Zoom is attached only once a bitmap is shown; the failure path leaves
                           // the view without it.
                           zoomAttacher = new PhotoViewAttacher(mZoomImage);
                           mProgressBar.setVisibility(View.GONE);
                       }

                       @Override
                       public final void onBitmapFailed(Drawable errorDrawable) {
                           mZoomImage.setImageDrawable(errorDrawable);
                           mProgressBar.setVisibility(View.GONE);
                       }

                       @Override
                       public final void onPrepareLoad(Drawable placeHolderDrawable) {
                       }
                   }
                );

        Drawable d = mProgressBar.getIndeterminateDrawable();
        // SRC_ATOP tints the spinner white while keeping its own alpha shape.
        d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so this pair replaces the default exit animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }
}
