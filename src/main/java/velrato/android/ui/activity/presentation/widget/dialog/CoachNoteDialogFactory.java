/*
 * Builds the coach-note popup, a titled message dialog whose title comes from the resource
 * provider and whose body is the caller's text, with an OK button that only dismisses it.
 */
package velrato.android.ui.activity.presentation.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.TitledMessageDialog;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.library.res.generated.R;

public final class CoachNoteDialogFactory {
    public Context context;
    public DialogFactory dialogFactory;
    public ResourceProvider resourceRetriever;

    /**
     * dialogFactory and resourceRetriever must be set before this is called, or it throws
     * NullPointerException; str becomes the message body as given.
     */
    public final TitledMessageDialog createCoachNoteDialog(String str) {
        TitledMessageDialog createMessageDialog = this.dialogFactory.createMessageDialog(this.resourceRetriever.getString(R.string.dialog_coach_note_title), str);
        createMessageDialog.listener = new OkButtonDialog.OkButtonClickListener() {
            @Override
            public final void onButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        };
        return createMessageDialog;
    }
}
