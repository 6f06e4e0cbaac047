/*
 * Stores the device's push registration as two preference strings, with the Firebase token in the
 * pair's title and a remote GUID in its body, and keeps the token in step with Firebase.
 * saveRegistration and loadRegistration are the only code that touches the two preference keys.
 * refreshToken reads the stored pair, replaces only the token and writes the pair back, so the
 * GUID is kept. unregister deletes the token on a background thread and clears both stored values
 * at once.
 */
package velrato.android.virtuagym.structure.domain.devicereg;


import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.virtuagym.structure.domain.apimapping.StringPair;

import java.io.IOException;

public final class DeviceRegistrationHelper {


    /**
     * Overwrites both keys together; unregister clears the registration by passing a pair whose
     * two fields are null.
     */
    public static void saveRegistration(StringPair pair) {
        BaseApplication.prefs.setString("device_registration_token", pair.title);
        BaseApplication.prefs.setString("device_registration_remote_guid", pair.body);
    }

    /**
     * Always returns a new pair; a field is null when its key was never written or was cleared.
     */
    public static StringPair loadRegistration() {
        String token = BaseApplication.prefs.getString("device_registration_token", (String) null);
        String remoteGuid = BaseApplication.prefs.getString("device_registration_remote_guid", (String) null);
        return new StringPair(token, remoteGuid);
    }

    public void unregister() {

        // This can't be done on the main thread.
        Thread unregisterThread = new Thread() {
            @Override
            public void run() {
                try {
                    loadRegistration();
                    FirebaseInstanceId id = FirebaseInstanceId.getInstance();
                    // deleteToken does network I/O and can throw IOException, so it runs off the
                    // main thread, and a failure is only reported.
                    id.deleteToken("*", "*");
                } catch (IOException e) {
                    CrashReporter.logException(e);
                }
            }
        };
        // The thread runs independently of the prefs update below, so the stored values are
        // cleared whether or not the deletion succeeds.
        unregisterThread.start();

        // Update prefs immediately (can't be sure when unregisterThread.run() finishes)
        saveRegistration(new StringPair(null, null));
    }

    /**
     * Fetches the token on the calling thread and changes only the title, so a stored pair (old,
     * G) becomes (new, G).
     */
    public static void refreshToken() {
        Crashlytics.log("Getting new token");
        String deviceRegistrationToken = FirebaseInstanceId.getInstance().getToken();
        StringPair data = loadRegistration();
        data.title = deviceRegistrationToken;
        saveRegistration(data);
    }

}
