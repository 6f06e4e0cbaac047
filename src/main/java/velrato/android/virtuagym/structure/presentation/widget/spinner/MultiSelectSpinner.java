/*
 * Replaces the spinner's dropdown with a multi-choice dialog while keeping the spinner's look.
 * selected holds one flag per entry of items. After every change, showSelection installs a
 * one-entry adapter holding the names of the ticked items. setItems clears all flags and
 * setSelection shows a stored choice. Only the dialog's OK button reports indices to the listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.spinner;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A spinner that shows the chosen items as one line and lets the user tick any number of them in
 * a dialog. With nothing chosen it shows the empty text.
 */
public final class MultiSelectSpinner extends AppCompatSpinner {

    public interface OnItemsSelectedListener {
        void onItemsSelected(List<Integer> selectedIndices);
    }

    /**
     * items and selected always have the same length, because setItems replaces both together and
     * the dialog swaps in a clone.
     */
    private List<String> items = Collections.emptyList();
    private boolean[] selected = new boolean[0];
    private String emptyText = "";
    private OnItemsSelectedListener listener;

    public MultiSelectSpinner(Context context) {
        super(context);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        this.selected = new boolean[items.size()];
        showSelection();
    }

    public void setListener(OnItemsSelectedListener listener) {
        this.listener = listener;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        showSelection();
    }

    /**
     * Ticks the items with these names and no others. The listener is not told: this shows a
     * stored choice, it is not the user's.
     */
    public void setSelection(List<String> names) {
        // Names that match no item are ignored, and an item whose name is not listed is unticked.
        for (int i = 0; i < items.size(); i++) {
            selected[i] = names.contains(items.get(i));
        }
        showSelection();
    }

    @Override
    public boolean performClick() {
        // The dialog edits a copy, so Cancel or dismissing the dialog leaves the current choice as
        // it was.
        final boolean[] choice = selected.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new CharSequence[0]), choice, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        choice[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = choice;
                        showSelection();
                        if (listener != null) {
                            listener.onItemsSelected(getSelectedIndices());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Returns true without calling super, so the spinner's own dropdown never opens.
        return true;
    }

    /**
     * Indices come in ascending order; flags [true, false, true] give [0, 2].
     */
    public List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                indices.add(i);
            }
        }
        return indices;
    }

    private void showSelection() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                names.add(items.get(i));
            }
        }
        // With items A, B and C, and A and C ticked, the line reads "A, C".
        String text = names.isEmpty() ? emptyText : TextUtils.join(", ", names);
        // A fresh one-entry adapter makes that joined line the only thing the spinner can show.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text}));
    }
}
