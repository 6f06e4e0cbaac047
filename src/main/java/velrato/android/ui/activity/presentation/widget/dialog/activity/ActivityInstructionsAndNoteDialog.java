/*
 * Extends the instructions dialog with a coach note by swapping in a layout that also holds a note
 * header and note text. Each hook calls the parent version first, so the parent's list and header
 * are ready before the note views are coloured and filled with the note string.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.model.exercise.Exercise;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.library.res.generated.R;
import velrato.android.ui.activity.component.ActivityComponents;

import java.util.List;

public class ActivityInstructionsAndNoteDialog extends ActivityInstructionsDialog {
    public SettingsStore colorProvider;
    private final String note;
    @BindView(2131493189)
    TextView mHeader;
    @BindView(2131493188)
    TextView mNote;

    public ActivityInstructionsAndNoteDialog(Context context, List<Exercise> list, String str) {
        super(context, list);
        this.note = str;
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.dialog_instruction_and_coach_note;
    }

    @Override
    protected final void injectDependencies() {
        super.injectDependencies();
        ActivityComponents.createViewComponent(this.contentView).inject(this);
        ButterKnife.bind(this);
    }

    @Override
    protected final void populateViews() {
        super.populateViews();
        // This mHeader and colorProvider hide the parent's fields of the same names, so this line
        // colours the note header, while super.populateViews already coloured the instructions
        // header.
        this.mHeader.setTextColor(this.colorProvider.getColor());
        this.mNote.setText(this.note);
    }
}
