/*
 * RecyclerView adapter with one row per BodyCompositionItem. onCreateViewHolder inflates the
 * list-item layout into a BodyCompositionListViewHolder, and onBindViewHolder copies the item's
 * color, name, value and clickable flag onto it and stores the item on the holder, so a row click
 * can publish that item.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.list;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;

import java.util.ArrayList;
import java.util.List;

public final class BodyCompositionListAdapter extends RecyclerView.Adapter {

    private List<BodyCompositionItem> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_body_composition_list_item, parent, false);

        return new BodyCompositionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BodyCompositionListViewHolder.
        final BodyCompositionListViewHolder viewHolder = (BodyCompositionListViewHolder) holder;
        final BodyCompositionItem item = items.get(position);
        viewHolder.item = item;
        // mutate() gives this row's background its own drawable state, so tinting it does not
        // recolor other rows sharing that drawable; SRC_IN keeps the shape and replaces its color.
        viewHolder.mCircle.getBackground().mutate().setColorFilter(item.color, PorterDuff.Mode.SRC_IN);
        viewHolder.mDescription.setText(item.name);
        viewHolder.mValue.setText(item.value);
        // Set on every bind so a recycled row does not keep the previous item's clickability.
        viewHolder.itemView.setClickable(item.clickable);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BodyCompositionListAdapter(List<BodyCompositionItem> metrics) {
        // Held by reference; changes to the list reach the RecyclerView only after a notify call.
        this.items = metrics;
    }

}
