/*
 * Lets the user edit first and last name. The fields are prefilled from stored preferences, and OK
 * sends both values in a UserUpdateTask while a progress dialog is shown. Only a 200 response
 * stores the names locally, notifies the listener and closes the dialog. Views are bound by
 * ButterKnife before they are read, and the callback reads the text fields again when the response
 * arrives.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.userProfile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.BaseApplication;
import velrato.android.common.api.ApiClient;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.tasks.UserUpdateTask;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNameDialog extends DialogFragment {

    /**
     * Optional; it is called after a successful update and may stay null.
     */
    public EditNameDialog.OnProfileUpdatedListener listener;

    /**
     * ButterKnife.bind fills this in onCreateDialog; it is null until then.
     */
    @BindView(R.id.input_firstname)
    EditText mInputFirstName;
    @BindView(R.id.input_lastname)
    EditText mInputLastName;

    public interface OnProfileUpdatedListener{
        void onUpdated();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_name, null);

        // Binding must happen before the fields below are used; a layout missing either required
        // view makes the bind fail.
        ButterKnife.bind(EditNameDialog.this, view);

        // When the preference is absent, null is passed and the field shows empty.
        mInputFirstName.setText(Virtuagym.prefs.getString("profile.firstname", null));
        mInputLastName.setText(Virtuagym.prefs.getString("profile.lastname", null));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle(R.string.user_profile_edit_name)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        JSONObject params = new JSONObject();
                        // put with a fixed key and a string value does not throw, so the catch
                        // only satisfies the checked exception.
                        try {
                            params.put("firstname", mInputFirstName.getText().toString());
                            params.put("lastname", mInputLastName.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // An indeterminate progress dialog (last argument true) that stays open
                        // until the task calls back.
                        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(),
                                getResources().getString(R.string.social_sending_please_wait),
                                getResources().getString(R.string.social_sending_profile),
                                true);

                        UserUpdateTask updateFullnameTask = new UserUpdateTask(params);
                        updateFullnameTask.callback = new UserUpdateTask.UpdateCallback() {
                            @Override
                            public void onUpdated(ApiClient.ApiResponse response) {
                                progressDialog.dismiss();
                                // On any other status the callback only closes the progress
                                // dialog: nothing is stored and the listener is not called.
                                if (response.statusCode == 200) { // HTTP response "OK"
                                    BaseApplication.prefs.setString("profile.firstname", mInputFirstName.getText().toString());
                                    BaseApplication.prefs.setString("profile.lastname", mInputLastName.getText().toString());
                                    // The full name is first name, one space, then last name; with
                                    // an empty last name it ends in a trailing space.
                                    BaseApplication.prefs.setString("profile.fullname", mInputFirstName.getText().toString() + " " + mInputLastName.getText().toString());

                                    if (listener != null) {
                                        listener.onUpdated();
                                    }

                                    // Removes the fragment once the names are stored.
                                    dismiss();
                                }
                            }
                        };

                        // The callback is attached before execute, so it is in place when the task
                        // reports back.
                        updateFullnameTask.execute();
                    }
                })
                .setNegativeButton(R.string.dialog_button_cancel, null);

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
