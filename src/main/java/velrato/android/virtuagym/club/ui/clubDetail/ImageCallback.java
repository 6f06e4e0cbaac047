package velrato.android.virtuagym.club.ui.clubDetail;

import android.graphics.Bitmap;
import android.view.View;

import com.squareup.picasso.ab;

final class ImageCallback implements ab {
    final ClubDetailServiceItemViewHolder holder;

    ImageCallback(ClubDetailServiceItemViewHolder pHolder) {
        holder = pHolder;
    }

    @Override
    public final void a(Bitmap bitmap) {
        holder.mIcon.setImageBitmap(bitmap);
        holder.mIcon.setBackgroundColor(holder.colorProvider.getColor());
    }

    @Override
    public final void a() {
        holder.mIcon.setVisibility(View.GONE);
    }
}
