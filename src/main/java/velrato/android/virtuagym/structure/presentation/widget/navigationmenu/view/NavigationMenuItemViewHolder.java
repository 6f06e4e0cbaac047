/*
 * Holds the icon and label views of one menu row. ButterKnife.bind fills both fields from the row
 * layout inside the constructor, so they are ready before the adapter binds data. The fields are
 * package-private so that the binding class in the same package can assign them.
 */
package velrato.android.virtuagym.structure.presentation.widget.navigationmenu.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.freezlab.R;

public class NavigationMenuItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.menu_entry_icon) ImageView mImageView;
    @BindView(R.id.menu_entry_label) TextView mTextView;

    public NavigationMenuItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
