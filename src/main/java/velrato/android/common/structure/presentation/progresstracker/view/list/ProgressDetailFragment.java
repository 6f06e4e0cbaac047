/*
 * Shows the entries of one body metric in a RecyclerView, with a totals line, an empty-state text,
 * selection actions and an add button, and lets the presenter drive all of it through the
 * EntryListView calls. onViewCreated gives the presenter this view, onResume binds the presenter
 * and listens for syncs, and onPause unsubscribes everything the presenter collected. The
 * selection itself lives in the presenter's state.entryList.selected: rows only read it when bound
 * and publish SelectionEvents to change it. The editing flag decides whether rows show check boxes
 * and whether a tap toggles the selection or opens the editor.
 */
package velrato.android.common.structure.presentation.progresstracker.view.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEventBus;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.list.ListPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.BaseProgressTrackerFragment;
import velrato.android.common.structure.presentation.widget.sync.SyncFragment;
import velrato.android.library.resources.R;

/**
 * The list tab of the progress tracker: the shown metric's entries, newest first, with their
 * totals. A tap edits an entry; a long press starts selecting entries to edit or delete them.
 * Subclasses supply the presenter and the totals view.
 */
public abstract class ProgressDetailFragment extends SyncFragment implements EntryListView {
    /**
     * These view references are set in onCreateView and stay null until then, so the EntryListView
     * calls must not come earlier.
     */
    private RecyclerView list;
    private TextView totals;
    private TextView empty;
    private View selectionActions;
    private View editButton;
    private View addButton;
    /**
     * Made once per fragment, so a recreated view gets the same adapter and its last entries back
     * in onCreateView.
     */
    private final EntryAdapter adapter = new EntryAdapter();
    /**
     * True while selection mode is on; every row reads it at bind time to show its check box and
     * choose its tap action.
     */
    private boolean editing;

    /**
     * Called on every click, bind and lifecycle step, and all of them read the selection from this
     * presenter's state.
     */
    public abstract ListPresenter getPresenter();

    /**
     * Fills the totals text each time setEntries runs.
     */
    public abstract ProgressSummaryView getSummaryView();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_tracker_list, container, false);
        list = (RecyclerView) view.findViewById(R.id.entries);
        totals = (TextView) view.findViewById(R.id.totals);
        empty = (TextView) view.findViewById(R.id.empty);
        selectionActions = view.findViewById(R.id.selection_actions);
        editButton = view.findViewById(R.id.edit_entry);
        addButton = view.findViewById(R.id.add_entry);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BodyMetric> selected = getPresenter().state.entryList.selected;
                // With no entry or several entries selected, the tap does nothing.
                if (selected.size() == 1) {
                    ProgressTrackerEvents.editMetric(selected.get(0));
                }
            }
        });
        view.findViewById(R.id.delete_entries).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy is sent, so later changes to the selection do not change which entries
                // are deleted.
                ProgressTrackerEvents.deleteMetrics(new ArrayList<>(getPresenter().state.entryList.selected));
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add action goes through the parent progress tracker's presenter; under any
                // other parent the tap does nothing.
                if (getParentFragment() instanceof BaseProgressTrackerFragment) {
                    ((BaseProgressTrackerFragment) getParentFragment()).getPresenter().addMetric();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handed over only after onCreateView has found the views, so the presenter's calls do not
        // meet null fields.
        getPresenter().view = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause, which unsubscribes and clears presenter.subscriptions.
        getPresenter().bind();
        subscribeSync(new SyncListener() {
            @Override
            public void onSyncFinished() {
                ProgressTrackerEvents.redraw();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        ListPresenter presenter = getPresenter();
        // Subscriptions already unsubscribed are skipped; the list is then cleared so the next
        // resume starts empty.
        for (Subscription subscription : presenter.subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        presenter.subscriptions.clear();
    }

    /**
     * Setting the entries again after the selection was emptied ends the editing.
     */
    @Override
    public final void setEntries(List<BodyMetric> entries, BodyMetricDefinition definition) {
        // Selection mode follows the selection: if the presenter sends entries after the last
        // entry was deselected or deleted, editing becomes false and the actions are hidden.
        editing = !getPresenter().state.entryList.selected.isEmpty();
        selectionActions.setVisibility(editing ? View.VISIBLE : View.GONE);
        // The adapter keeps the list it is given rather than a copy.
        adapter.entries = entries;
        adapter.definition = definition;
        adapter.notifyDataSetChanged();
        getSummaryView().bind(totals, entries, definition);
    }

    @Override
    public final void showList() {
        list.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    @Override
    public final void hideContent() {
        // The empty text is left as it is; showEmptyState and showList switch it separately.
        list.setVisibility(View.GONE);
        totals.setVisibility(View.GONE);
        selectionActions.setVisibility(View.GONE);
    }

    @Override
    public final void showEmptyState() {
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showTotals() {
        totals.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showAddButton() {
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideAddButton() {
        addButton.setVisibility(View.GONE);
    }

    @Override
    public final void startEditing() {
        editing = true;
        selectionActions.setVisibility(View.VISIBLE);
        // Every row is bound again so its check box appears.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean isEditing() {
        return editing;
    }

    /**
     * Only a single selected entry can be edited; several can only be deleted.
     */
    @Override
    public final void hideEditButton() {
        editButton.setVisibility(View.GONE);
    }

    @Override
    public final void showEditButton() {
        editButton.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the selection from the presenter state at bind time rather than keeping its own.
     */
    private final class EntryAdapter extends RecyclerView.Adapter<EntryHolder> {
        List<BodyMetric> entries = new ArrayList<>();
        BodyMetricDefinition definition;

        @Override
        public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_tracker_entry_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final EntryHolder holder, int position) {
            final BodyMetric metric = entries.get(position);
            holder.value.setText(BodyMetricLabelFormatter.format(metric, definition));
            holder.date.setText(DateFormatter.format(DateFormatter.DateFormat._1_JAN_1970, metric.getTimestamp(),
                    getResources().getConfiguration().locale));
            // The click handlers below use this value from bind time, so each change of selection
            // is followed by notifyDataSetChanged to bind the rows again with the new state.
            final boolean selected = getPresenter().state.entryList.selected.contains(metric);
            holder.check.setVisibility(editing ? View.VISIBLE : View.GONE);
            holder.check.setChecked(selected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editing) {
                        // Asks for the opposite of the bound state: tapping a selected row
                        // publishes a SelectionEvent with false.
                        ProgressTrackerEventBus.publish(new ProgressTrackerEventBus.SelectionEvent(metric, !selected));
                        notifyDataSetChanged();
                    } else {
                        ProgressTrackerEvents.editMetric(metric);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press only ever selects; on an already selected row it does nothing,
                    // and returning true keeps the press from also counting as a click.
                    if (!selected) {
                        ProgressTrackerEventBus.publish(new ProgressTrackerEventBus.SelectionEvent(metric, true));
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    private static final class EntryHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView date;
        final TextView value;

        EntryHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, not on every bind.
            check = (CheckBox) itemView.findViewById(R.id.entry_check);
            date = (TextView) itemView.findViewById(R.id.entry_date);
            value = (TextView) itemView.findViewById(R.id.entry_value);
        }
    }
}
