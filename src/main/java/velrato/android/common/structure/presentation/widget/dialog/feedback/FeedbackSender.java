package velrato.android.common.structure.presentation.widget.dialog.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import velrato.android.common.BaseApplication;
import velrato.android.library.resources.R;

public final class FeedbackSender implements DialogInterface.OnDismissListener, FeedbackDialog.FeedbackListener {
    public String email;
    public Context context;

    @Override
    public final void sendQuestion() {
        // Falls back to the support link when support email is disabled in prefs or no address is
        // set; either condition alone is enough. A question's subject and body stay empty.
        if (!BaseApplication.prefs.isSupportEmailEnabled() || TextUtils.isEmpty(this.email)) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.context.getString(R.string.support_link))));
            return;
        }
        sendEmail(new String[]{this.email}, "", "");
    }

    @Override
    public final void sendFeatureRequest() {
        sendFeedback(false);
    }

    @Override
    public final void sendBugReport() {
        sendFeedback(true);
    }

    /**
     * isBugReport is true for a bug report and false for a feature request. Both use the same
     * recipient and body.
     */
    private void sendFeedback(boolean isBugReport) {
        String versionName;
        ApplicationInfo applicationInfo;
        // The label comes from the application context's package manager and the version from
        // context's own; both look up this app's package name.
        PackageManager packageManager = this.context.getApplicationContext().getPackageManager();
        try {
            ApplicationInfo applicationInfo2 = packageManager.getApplicationInfo(this.context.getPackageName(), 0);
            versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            applicationInfo = applicationInfo2;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
            applicationInfo = null;
        }
        String appLabel = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
        // Example: the label "Tracker" with a bug report gives "Android Tracker app bug"; with a
        // feature request it gives "Android Tracker app feature request".
        String subject = String.format("Android %s app", appLabel) + " " + (isBugReport ? "bug" : "feature request");
        // Format arguments in order: version name, OS release, device model, and the user id boxed
        // as an Integer for the string resource.
        String body = this.context.getResources().getString(R.string.feedback_mail_content, versionName, Build.VERSION.RELEASE, Build.MODEL, Integer.valueOf(BaseApplication.prefs.getUserId()));
        sendEmail(new String[]{"support@feedback.example"}, subject, body);
    }

    private void sendEmail(String[] recipients, String subject, String body) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // The message/rfc822 type makes the query below resolve to mail handlers rather than every
        // app that shares text.
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.TEXT", body);
        List<ResolveInfo> queryIntentActivities = this.context.getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo resolveInfo = null;
        // Prefer a Gmail or Inbox client when one is installed
        for (ResolveInfo candidate : queryIntentActivities) {
            // Every candidate is checked without breaking out, so when several match, the last one
            // in query order wins.
            if (candidate.activityInfo.packageName.endsWith(".gm") || candidate.activityInfo.name.toLowerCase().contains("gmail") || candidate.activityInfo.packageName.contains("inbox")) {
                resolveInfo = candidate;
            }
        }
        if (resolveInfo != null) {
            // With no match the intent stays implicit, and the system picks the handler or asks
            // the user.
            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        }
        try {
            this.context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this.context, "No email application found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    @Override
    public final void openStoreListing() {
        Uri parse = Uri.parse("market://details?id=" + this.context.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it;
        // NEW_DOCUMENT opens it as a separate entry in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.context, "No store application found", Toast.LENGTH_SHORT).show();
        }
    }
}
