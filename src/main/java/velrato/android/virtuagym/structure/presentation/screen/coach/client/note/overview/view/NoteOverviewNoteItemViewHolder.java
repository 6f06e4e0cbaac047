/*
 * Holds one note row's avatar, name, category, time and text views, bound from the row layout,
 * plus an image loader that the view component's injection sets in the constructor.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * View holder for a note item.
 */
public class NoteOverviewNoteItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_profileimg)
    ImageView mImage;
    @BindView(R.id.username)
    TextView mName;
    @BindView(R.id.category)
    TextView mCategory;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.main_text)
    TextView mNoteText;

    public ImageLoader imageLoader;

    public NoteOverviewNoteItemViewHolder(View itemView) {
        super(itemView);
        // Binding comes first, so the view fields exist as soon as the holder is built.
        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
