/*
 * Receives the result of a Picasso load for a service item's icon. On success it shows the icon,
 * sets the bitmap and paints the background with colorProvider's color. On failure the icon
 * becomes GONE, so the text takes its space.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class ImageCallback implements Target {
    final ClubDetailServiceItemViewHolder holder;

    ImageCallback(ClubDetailServiceItemViewHolder pHolder) {
        holder = pHolder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        holder.mIcon.setVisibility(View.VISIBLE);
        holder.mIcon.setImageBitmap(bitmap);
        holder.mIcon.setBackgroundColor(holder.colorProvider.getColor());
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        holder.mIcon.setVisibility(View.GONE);
    }

    /**
     * Nothing happens before loading, so the icon keeps its previous state until the load ends.
     */
    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
