/*
 * Shows a single-choice feedback dialog and passes the chosen kind of feedback to a
 * FeedbackListener when OK is pressed. The radio group's change listener keeps selectedOptionId
 * current. The positive button maps that id to one of four listener calls and then dismisses.
 * Cancel dismisses the fragment without calling the listener. The listener field must be assigned
 * before OK is pressed, because it is used without a null check.
 */
package velrato.android.common.structure.presentation.widget.dialog.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RadioGroup;

import velrato.android.library.resources.R;

public final class FeedbackDialog extends DialogFragment {
    public FeedbackListener listener;
    RadioGroup optionGroup;
    /**
     * Starts on the question option, so pressing OK without touching the radio group sends a
     * question.
     */
    private int selectedOptionId = R.id.feedback_option_question;

    /**
     * There is one callback per radio option, and each OK press invokes at most one of them.
     */
    public interface FeedbackListener {
        void openStoreListing();

        void sendBugReport();

        void sendFeatureRequest();

        void sendQuestion();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The parent is null because AlertDialog.Builder.setView attaches the inflated view
        // itself.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.feedback_dialog, null);
        this.optionGroup = (RadioGroup) inflate.findViewById(R.id.feedback_options);
        this.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only records the checked button's id; nothing is sent until OK reads it.
                FeedbackDialog.this.selectedOptionId = i;
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(inflate).setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // An id that matches none of the four options, such as the -1 RadioGroup reports
                // when the selection is cleared, falls through every branch, and the dialog is
                // dismissed with no callback.
                if (FeedbackDialog.this.selectedOptionId == R.id.feedback_option_question) {
                    FeedbackDialog.this.listener.sendQuestion();
                } else if (FeedbackDialog.this.selectedOptionId == R.id.feedback_option_problem) {
                    FeedbackDialog.this.listener.sendBugReport();
                } else if (FeedbackDialog.this.selectedOptionId == R.id.feedback_option_feature) {
                    FeedbackDialog.this.listener.sendFeatureRequest();
                } else if (FeedbackDialog.this.selectedOptionId == R.id.feedback_option_review) {
                    FeedbackDialog.this.listener.openStoreListing();
                }
                dialogInterface.dismiss();
            }
        }).setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                FeedbackListener feedbackListener = FeedbackDialog.this.listener;
                FeedbackDialog.this.dismiss();
            }
        }).create();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
