package velrato.android.virtuagym.structure.presentation.navigation;

import android.app.Activity;
import android.app.Dialog;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.TitledMessageDialog;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.dialog.text.TextDialog;

/**
 * Logic for launch the Nutrition App depending on whether the user has it installed etc.
 */
public final class NutritionAppLauncher {
    public IntentHelper intentHelper;
    public ResourceProvider stringResources;
    public DialogFactory dialogFactory;
    public Navigator navigator;
    public Activity activity;

    /**
     * Launch or install the Nutrition App, or simply open the Become Pro activity
     */
    public final void launchNutritionApp() {
        if (BaseApplication.prefs.hasPrimaryClub() && !BaseApplication.prefs.isPremiumActive()) {
            // The user has a primary club but no active premium, show an info dialog
            String appName = stringResources.getString(R.string.app_name);
            String text = stringResources.getFormattedString(R.string.dialog_text_nutrition_branded_not_pro, appName);
            TitledMessageDialog dialog = dialogFactory.createMessageDialog("", text);
            dialog.listener = new OkButtonDialog.OkButtonClickListener() {
                @Override
                public void onButtonClick(Dialog dialog) {
                    navigator.openBecomePro();
                }
            };
            dialog.show();
        } else {
            boolean installed = IntentHelper.isPackageInstalled(activity, "velrato.virtuagym.foodtracker");

            if (!BaseApplication.prefs.getBooleanOrInit("usersettings.prompted_nutritionapp_launch", false)) {
                // Open a dialog that indicates this app can be used for Nutrition Tracking
                BaseApplication.prefs.setBoolean("usersettings.prompted_nutritionapp_launch", true);
                String message = stringResources.getString(R.string.dialog_nutritionapp_prompt_launch);
                int buttonResource = installed ? R.string.dialog_button_nutritionapp_launch : R.string.dialog_button_nutritionapp_install;
                TextDialog prompt = new TextDialog(activity, message, buttonResource);
                prompt.listener = new OkButtonDialog.OkButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        intentHelper.openOrInstallApp("velrato.virtuagym.foodtracker");
                    }
                };
                prompt.show();
            } else {
                // User has been prompted before. Just launch the app or the Store page.
                intentHelper.openOrInstallApp("velrato.virtuagym.foodtracker");
            }
        }
    }
}
