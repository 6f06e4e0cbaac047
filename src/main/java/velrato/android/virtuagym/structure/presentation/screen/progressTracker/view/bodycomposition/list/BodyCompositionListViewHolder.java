/*
 * Row holder that binds its circle, description and value views through ButterKnife and publishes
 * its current item on BodyCompositionEventBus when the row root is clicked. The adapter sets item
 * on every bind, so a click sends the item last bound to this row.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionEventBus;

public class BodyCompositionListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.circle) ImageView mCircle;
    @BindView(R.id.description) TextView mDescription;
    @BindView(R.id.value) TextView mValue;

    /**
     * Package-private so the adapter can assign it in onBindViewHolder.
     */
    BodyCompositionItem item;

    public BodyCompositionListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.root)
    public void onItemClicked() {
        BodyCompositionEventBus.getInstance().publish(item);
    }
}
