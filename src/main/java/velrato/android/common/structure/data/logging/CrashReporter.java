package velrato.android.common.structure.data.logging;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.UserPreferences;

/**
 * Crash reporting wrapper.
 * This is here as a proxy for the Crashlytics API.
 */
public final class CrashReporter {

    /**
     * Sanitize and log a message.
     * For example, if a request URL contains an API key, the key
     * will not be logged.
     */
    public static void logSanitized(String message) {
        // Drops everything from the character before "api_key=" to the end of the line. For
        // example, "/path?id=1&api_key=k" becomes "/path?id=1".
        String sanitized = message.replaceAll(".api_key=.+", "");

        Crashlytics.log(sanitized); // Send error to Crashlytics
    }

    public static void logException(Throwable throwable) {
        Crashlytics.logException(throwable); // Send error to Crashlytics
        // The stack trace goes to Logcat only in dev builds. The crash reporter always receives
        // it.
        if (UserPreferences.devBuild) {
            throwable.printStackTrace(); // Print stack trace to Logcat
        }
    }

    public static void logError(String message) {
        // Wrapping the message in a Throwable sends it as a non-fatal exception carrying a stack
        // trace from this call.
        logException(new Throwable(message));
    }

    /**
     * Logged as is, with no api_key removal.
     */
    public static void log(String message) {
        Crashlytics.log(message);
    }
}
