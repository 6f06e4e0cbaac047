/*
 * Holds the views of one user row, plus the collaborators the adapter needs to bind it. The
 * constructor binds the annotated fields with ButterKnife, then injects events and imageLoader
 * through a component built from the row view. Both steps must finish before onBindViewHolder
 * touches the holder.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.R;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

public class UserListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.root)
    View mRoot;

    /**
     * Resolved against the imported com.facebook.R, unlike the other fields, which use the app's
     * R; the inflated row layout must contain a view with that id.
     */
    @BindView(R.id.image)
    ImageView mImage;

    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.username)
    TextView mUsername;

    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.online_circle)
    View mOnlineCircle;

    public UserListEvents events;

    public ImageLoader imageLoader;

    /**
     * Row currently bound; the adapter sets it on every bind and the click listener reads it.
     */
    UserListItem item;

    public UserListItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
