/*
 * Shows client notes in a RecyclerView, one row per NoteItem in the notes list. Each row is
 * inflated from the member note layout and filled with the note's image, name, category label,
 * text and author time. Row ids come from the note ids.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteItem;

import java.util.Collections;
import java.util.List;

public final class NoteOverviewAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an immutable empty list, so the count is zero until the field is assigned.
     */
    List<NoteItem> notes = Collections.emptyList();

    public NoteOverviewAdapter() {
        // Stable ids let RecyclerView match rows across updates by note id, so ids should be
        // unique within the list.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return notes.size();
    }

    @Override
    public final long getItemId(int position) {
        return notes.get(position).id;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row layout's params are applied.
        final View view = inflater.inflate(R.layout.view_holder_member_note, parent, false);
        return new NoteOverviewNoteItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        final NoteOverviewNoteItemViewHolder vh = (NoteOverviewNoteItemViewHolder) holder;
        final NoteItem note = notes.get(position);

        vh.imageLoader.load(note.imageUrl).centerCrop().into(vh.mImage);
        vh.mName.setText(note.name);
        String categoryName;
        // A null category shows an empty label instead of looking up a resource name.
        if (note.category != null) {
            categoryName = vh.itemView.getResources().getString(note.category.getNameResId());
        } else {
            categoryName = "";
        }
        vh.mCategory.setText(categoryName);
        vh.mNoteText.setText(note.text);
        // The time text comes from the note's author value, formatted as a relative string.
        vh.mTime.setText(note.author.toRelativeString());
    }
}
