/*
 * Holds the views of one group row and the item it shows, together with the image loader and group
 * relay that the adapter uses when binding. The constructor binds the views first and then injects
 * dependencies through a component built from the row view, so both are ready before
 * onBindViewHolder runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.R;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

public class SearchGroupsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.root)
    View mRoot;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * The adapter sets this on every bind, and the row's click listener reads it.
     */
    GroupItem item;

    @Inject
    public ImageLoader imageLoader;

    @Inject
    public GroupSearchRelay groupRelay;

    public SearchGroupsItemViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
