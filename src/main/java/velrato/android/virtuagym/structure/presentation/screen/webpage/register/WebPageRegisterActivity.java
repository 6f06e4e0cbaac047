/*
 * Register variant of the web page screen, with the same loading behavior. When the page reports
 * success, it dismisses the loading dialog and then shows a titled success message. The message's
 * OK button closes the dialog and finishes the activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.webpage.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.screen.content.view.ScreenView;
import velrato.android.common.ui.dialog.TitledMessageDialog;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;

public class WebPageRegisterActivity extends WebPageActivity implements ScreenView {
    @Inject public ColorScheme appSettings;

    /**
     * Uses the same extra keys as the base createIntent, because the inherited onCreate reads
     * them; only the target class differs.
     */
    public static Intent createRegisterIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebPageRegisterActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        return intent;
    }

    @Override
    public final void injectDependencies() {
        // Overriding lets the inject call be resolved against WebPageRegisterActivity, so fields
        // declared here, such as appSettings, can be filled.
        ComponentFactory.createActivityComponent(this).inject(this);
    }

    @Override
    public final void onSignupFinished() {
        // Runs the base behavior first, so the loading dialog is gone before the message dialog
        // appears.
        super.onSignupFinished();

        // Build an info dialog that closes this screen after pressing OK.
        OkButtonDialog.OkButtonClickListener listener = new OkButtonDialog.OkButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                // The dialog is dismissed before finish so it does not outlive the window of the
                // activity it belongs to.
                dialog.dismiss();
                finish();
            }
        };

        TitledMessageDialog messageDialog = new TitledMessageDialog(
                this,
                R.string.signuplogin_success,
                R.string.alternative_signup_success_message
        );
        messageDialog.listener = listener;
        messageDialog.show();
    }
}
