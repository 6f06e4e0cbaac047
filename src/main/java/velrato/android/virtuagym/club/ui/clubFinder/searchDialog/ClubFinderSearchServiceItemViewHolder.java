/*
 * Holds one service row: ButterKnife binds the icon and the checkbox, then the view component
 * injects the ImageLoader, so both steps finish in the constructor before the adapter binds the
 * row. ServiceCheckChanged carries a row position and a checked state from the adapter to the
 * fragment through the EventBus.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.R;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;

public class ClubFinderSearchServiceItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon) ImageView mIcon;
    @BindView(R.id.checkbox) CheckBox checkBox;

    @Inject
    public ImageLoader imageLoader;

    public ClubFinderSearchServiceItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    final class ServiceCheckChanged {
        final int position;
        final boolean checked;

        public ServiceCheckChanged(int serviceItem, boolean isChecked) {
            this.position = serviceItem;
            this.checked = isChecked;
        }
    }
}
