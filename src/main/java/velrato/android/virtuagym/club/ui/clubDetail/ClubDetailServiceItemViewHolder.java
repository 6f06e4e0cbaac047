/*
 * Shows one club service as an icon and a line of text. The constructor binds the views, then runs
 * injection on the holder. bind dereferences imageLoader, and the ImageCallback it creates reads
 * colorProvider, so both must be set by then. The text is set at once, while the icon arrives
 * asynchronously.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.R;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;

public class ClubDetailServiceItemViewHolder extends ClubDetailViewHolder {
    public ImageLoader imageLoader;
    public ColorScheme colorProvider;

    @BindView(R.id.icon) ImageView mIcon;
    @BindView(R.id.text) TextView mText;

    public ClubDetailServiceItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        ComponentFactory.createViewComponent(view).inject(this);
    }

    public final void bind(ClubDetailServiceItemModel clubDetailServiceItemModel) {
        imageLoader.load(clubDetailServiceItemModel.imageUrl).into(new ImageCallback(this));
        mText.setText(clubDetailServiceItemModel.text);
    }
}
