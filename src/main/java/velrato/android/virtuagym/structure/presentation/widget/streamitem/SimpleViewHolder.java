/*
 * Wraps a view in a RecyclerView holder that adds no binding logic.
 */
package velrato.android.virtuagym.structure.presentation.widget.streamitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
