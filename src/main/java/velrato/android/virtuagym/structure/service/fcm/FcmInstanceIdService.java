/*
 * Runs when Firebase issues a new device token. It loads the saved registration pair, puts the
 * token in its title and saves it back, so the stored registration holds the current token. The
 * token is also written to the Crashlytics log.
 */
package velrato.android.virtuagym.structure.service.fcm;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import velrato.android.virtuagym.structure.domain.apimapping.StringPair;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;

public class FcmInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public final void onTokenRefresh() {
        new DeviceRegistrationHelper();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Store the refreshed token in the saved registration
        StringPair stringPair = DeviceRegistrationHelper.loadRegistration();
        // The title field carries the token. The pair's other fields are saved back as they were
        // loaded.
        stringPair.title = refreshedToken;
        DeviceRegistrationHelper.saveRegistration(stringPair);

        Crashlytics.log("FcmInstanceIdService Token refreshed, token: " + refreshedToken);
    }
}
