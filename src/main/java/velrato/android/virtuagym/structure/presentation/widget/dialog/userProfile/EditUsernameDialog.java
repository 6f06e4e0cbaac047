/*
 * Lets the user change the username. The field is prefilled from stored preferences, and OK sends
 * it through a UserUpdateTask while a progress dialog is shown. A 200 response stores the username
 * the server returned, both as the username preference and as the stored e-mail login, and for
 * basic authentication it also updates the credentials of the thumbnail cache. On any 200 response
 * the listener is notified and the fragment dismissed, even if reading the returned name fails.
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

public class EditUsernameDialog extends DialogFragment {

    /**
     * Optional; it is called after a 200 response and may stay null.
     */
    public OnProfileUpdatedListener listener;

    @BindView(R.id.input_username)
    EditText mInputUsername;

    public interface OnProfileUpdatedListener{
        void onUpdated();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_username, null);

        ButterKnife.bind(EditUsernameDialog.this, view);

        mInputUsername.setText(Virtuagym.prefs.getString("profile.username", null));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle(R.string.user_profile_edit_username)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        JSONObject params = new JSONObject();
                        try {
                            // put with a fixed key and a string value does not throw, so the catch
                            // only satisfies the checked exception.
                            params.put("username", mInputUsername.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(),
                                getResources().getString(R.string.social_sending_please_wait),
                                getResources().getString(R.string.social_sending_profile),
                                true);

                        UserUpdateTask updateUsernameTask = new UserUpdateTask(params);
                        updateUsernameTask.callback = new UserUpdateTask.UpdateCallback() {
                            @Override
                            public void onUpdated(ApiClient.ApiResponse response) {
                                progressDialog.dismiss();
                                // On any other status the callback only closes the progress
                                // dialog; nothing is stored and the listener is not called.
                                if (response.statusCode == 200) { // HTTP response "OK"

                                    // The response body is cast to a JSONObject, so a 200 reply
                                    // must carry an object.
                                    JSONObject responseData = (JSONObject) response.data;
                                    try {
                                        // The stored name is the one the server returned, not the
                                        // typed text, so the saved value follows the reply even
                                        // where the two differ.
                                        String newUsername = responseData.getString("username");

                                        // save username to prefs, since it has been changed successfully
                                        BaseApplication.prefs.setString("profile.username", newUsername);
                                        // The new username is also the stored login name (the
                                        // server takes it as well as the e-mail address).
                                        BaseApplication.prefs.setEmail(newUsername);

                                        // Only for the basic-auth type are the thumbnail cache
                                        // credentials rebuilt, pairing the new name with the
                                        // stored password from getEncryptedString.
                                        if ("authtype.basicauth".equals(Virtuagym.prefs.getAuthType())) {
                                            // update credentials
                                            BaseApplication.thumbnailCache.setBasicAuth(newUsername, Virtuagym.prefs.getEncryptedString("profile.password"));
                                        }

                                    } catch (JSONException e) {
                                        // If the reply has no username, no preference changes, yet
                                        // the listener below still runs and the dialog still
                                        // closes.
                                        e.printStackTrace();
                                    }

                                    if (listener != null) {
                                        listener.onUpdated();
                                    }

                                    dismiss();
                                }
                            }
                        };

                        // The callback is attached before execute, so it is in place when the task
                        // reports back.
                        updateUsernameTask.execute();
                    }
                })
                .setNegativeButton(R.string.dialog_button_cancel, null);

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
