package velrato.android.virtuagym.structure.presentation.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.List;

/**
 * Class used to share code between external intents, like launching the email-app or urls.
 */
public final class IntentHelper {

    public Context context;

    /**
     * Opens email editor to the given address without subject and text
     * @param emailTo Address to send the mail to
     */
    public final void sendEmail(String emailTo) {
        sendEmailWithDetails(emailTo, null, null);
    }

    /**
     * Opens email editor to the given address with filled subject and text
     * @param emailTo Address sending the mail to
     * @param subject The new mail's subject
     * @param text The new mail's text
     */
    public final void sendEmailWithDetails(String emailTo, @Nullable String subject, @Nullable String text) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailTo});
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        // Use the mail mime type
        intent.setType("message/rfc822");
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        ResolveInfo best = null;
        // try to find a suitable mail app so that no chooser will be opened
        final List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail") || info.activityInfo.packageName.contains("inbox")) {
                best = info;
            }
        }

        if (best != null) {
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "No email application found", Toast.LENGTH_SHORT).show();
        }
    }

    public final void dialPhone(String phoneNumber) {
        Uri uri = Uri.parse(String.format("tel: %s", phoneNumber));
        Intent intent = new Intent(Intent.ACTION_DIAL).setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public final void openWebsite(String websiteUrl) {
        openUrl(context, websiteUrl);
    }

    /** Opens an url in external application */
    // TODO get rid of static
    public static void openUrl( Context context, String websiteUrl) {
        Uri webUri = Uri.parse(websiteUrl);
        if (webUri.getScheme() == null) {
            webUri = Uri.parse("http://" + websiteUrl);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(webUri);
        context.startActivity(intent);
    }

    /** Launches the given package if it is installed, else it will open the Google Play Store */
    public final void openOrInstallApp(String packageName) {
        if (isPackageInstalled(context, packageName)) {
            if (isPackageInstalled(context, packageName)) {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            }
        } else {
            // if not, try open google play
            this.isGooglePlayInstalled();
            String url = this.isGooglePlayInstalled() ? "market://details?id=" + packageName : "http://play.google.com/store/apps/details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /** Checks if given app package is installed */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packManager = context.getPackageManager();
        try {
            packManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @NonNull
    public final String buildFeedbackContent() {
        Context appContext = context.getApplicationContext();
        PackageManager manager = appContext.getPackageManager();
        String appVersion = "";
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {

        }

        return context.getResources().getString(R.string.feedback_mail_content,
                appVersion,
                Build.VERSION.RELEASE,
                Build.MODEL,
                BaseApplication.prefs.getUserId()
        );
    }

    private boolean isGooglePlayInstalled() {
        return isPackageInstalled(this.context, "com.google.vending");
    }
}
